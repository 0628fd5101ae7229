/*
 * Opens the person details screen for an attendee, an email invitee or a general person, each
 * through PersonDetailsActivity.createIntent with its own FullReportEntityType and key. Every
 * method starts the activity from the held context. When that context is not an Activity, the
 * intent gets FLAG_ACTIVITY_NEW_TASK, and the attendee and person paths also add
 * FLAG_ACTIVITY_NO_HISTORY.
 */
package ai.sync.fullreport.person_details.router

import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.person_details.PersonDetailsActivity
import ai.sync.fullreport.person_details.PersonDetailsView
import ai.sync.fullreport.person_details.abstractions.IShowPersonRouter
import ai.sync.fullreport.person_details.entities.OrganizationMember
import android.app.Activity
import android.content.Context
import android.content.Intent

class ShowPersonRouter(val context: Context) : IShowPersonRouter {
    /**
     * The attendee id is the key, and basicPersonInfo is required here, unlike in showInvitee.
     */
    fun showAttendee(attendeeId: String, basicPersonInfo: PersonDetailsView.BasicPersonInfo) {
        val intent = PersonDetailsActivity.createIntent(context, FullReportEntityType.ATTENDEE, attendeeId, basicPersonInfo)
        // Starting from a non-activity context requires a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY)
        context.startActivity(intent)
    }

    /**
     * basicPersonInfo may be null here; a non-activity context gets the new-task flag.
     */
    fun showInvitee(email: String, basicPersonInfo: PersonDetailsView.BasicPersonInfo? = null) {
        // The email address itself serves as the key for an EMAIL_INVITEE entry.
        val intent = PersonDetailsActivity.createIntent(context, FullReportEntityType.EMAIL_INVITEE, email, basicPersonInfo)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun showPerson(personId: String, organizationMember: OrganizationMember) {
        // Position, full name, organization and photo are copied from the OrganizationMember into
        // the BasicPersonInfo that travels with the intent, and personId is the key.
        val intent = PersonDetailsActivity.createIntent(
            context,
            FullReportEntityType.GENERAL_PERSON,
            personId,
            PersonDetailsView.BasicPersonInfo(
                organizationMember.position,
                organizationMember.fullName,
                organizationMember.organization,
                organizationMember.photo
            )
        )
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY)
        context.startActivity(intent)
    }
}
