/*
 * Packages the app's database files and a serialized dump of its shared preferences into a zip,
 * then builds an intent that sends the zip to support. checkPermissionAndShare asks for storage
 * permission only below Android Q. createSupportBackupIntent then writes the zip into public
 * Downloads and passes its Uri to createShareIntent. createShareIntent wraps file Uris with
 * FileProvider and may direct the send to one mail app. Failures along this path end in an empty
 * Intent rather than an error, and sendIntent starts an intent only if some activity resolves it.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Single
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.io.use

class BackupShareHelper(private val context: Context, private val userSettings: UserSettings2, private val sharedPreferences: SharedPreferences) {

    /**
     * Below Android Q this writes Downloads/backup.zip directly, which needs the permission that
     * requestStoragePermission asks for; from Q on it inserts a MediaStore Downloads row instead.
     * Any exception, including a null insert result tripping the !!, makes it return null.
     */
    private fun copyDbToPublicDownloads(): Uri? {
        try {
            AppLogger.logInfo("Backup", "backupToPublicStorage ")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val backupDB = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "backup.zip")
                // createNewFile returns false when backup.zip already exists; FileOutputStream
                // then truncates the file, so an older backup is overwritten.
                backupDB.createNewFile()

                val outputStream = FileOutputStream(backupDB)
                writeDbZip(outputStream, "leader_db")
                return Uri.fromFile(backupDB)
            } else {
                val contentValues = ContentValues()
                val relativeLocation = Environment.DIRECTORY_DOWNLOADS
                contentValues.put(MediaStore.Downloads.DISPLAY_NAME, "backup.zip")
                contentValues.put(MediaStore.Downloads.RELATIVE_PATH, relativeLocation)
                // IS_PENDING set to 1 hides the entry from other apps while the zip is written; it
                // is reset to 0 after the stream closes below.
                contentValues.put(MediaStore.Downloads.IS_PENDING, 1)

                val uri = context.contentResolver.insert(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues)!!

                AppLogger.logInfo("Backup", "new db uri $uri")

                context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                    writeDbZip(outputStream, "leader_db")
                }

                return try {
                    contentValues.clear()
                    contentValues.put(MediaStore.Downloads.IS_PENDING, 0)
                    context.contentResolver.update(uri, contentValues, null, null)
                    uri
                } catch (e: Exception) {
                    AppLogger.logError("Backup", "copyDBToExternalStorage error", e)
                    null
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("Backup", "copyDBToExternalStorage error", e)
            return null
        }
    }

    fun copyDbToPrivateStorage(dbName: String): Uri? {
        try {
            AppLogger.logInfo("Backup", "copyToPrivateStorage ")
            val privateStorage = context.getDir("backups", Context.MODE_PRIVATE)

            val backupDb = File(privateStorage, "backup.zip")
            if (backupDb.exists()) {
                backupDb.delete()
            }
            backupDb.createNewFile()
            val uri = Uri.fromFile(backupDb)
            context.contentResolver.openOutputStream(uri)!!.use { outputStream ->
                writeDbZip(outputStream, dbName)
                // Returning inside use still closes the stream before control reaches the caller.
                return uri
            }
        } catch (e: Exception) {
            AppLogger.logError("Backup", "copyToPrivateStorage error", e)
            return null
        }
    }

    /**
     * Zips every non-directory file in the database folder whose name contains the database file
     * name or "task_database", then appends a "preferences" entry. For "leader_db" this also picks
     * up "leader_db-wal" or "leader_db-journal". IOExceptions are logged and rethrown, so callers
     * return null.
     */
    private fun writeDbZip(outputStream: OutputStream, dbName: String) {
        try {
            val app_infoDir = context.getDatabasePath(dbName)
            // Files are matched in the database's parent folder, so side files stored next to the
            // database are included too.
            val dbDir = File(app_infoDir.parent!!)
            var out: ZipOutputStream? = null
            var b: BufferedInputStream? = null
            try {
                out = ZipOutputStream(BufferedOutputStream(outputStream))
                for (file in dbDir.listFiles().orEmpty()) {
                    if (!file.isDirectory) {
                        // Matching is by substring: with dbName "leader_db", a file named
                        // "leader_db-shm" also qualifies, and so does any file whose name contains
                        // "task_database".
                        if (file.name.contains(app_infoDir.name) || file.name.contains("task_database")) {
                            val buffer = ByteArray(8192)
                            var n: Int
                            // Only one input stream is open at a time: the previous file's stream
                            // is closed before the next one opens, and the last one is closed in
                            // finally.
                            b?.close()
                            b = BufferedInputStream(file.inputStream(), buffer.size)

                            // write the current file to the zip
                            out.putNextEntry(ZipEntry(file.name))
                            while (b.read(buffer, 0, buffer.size).also { n = it } != -1) out.write(buffer, 0, n)
                        }
                    }
                }

                out.putNextEntry(ZipEntry("preferences"))
                // Serializes the whole SharedPreferences.all map with Java serialization. The
                // ObjectOutputStream is only flushed, not closed, so the zip stream is still
                // finished and closed in finally.
                val preferences = ObjectOutputStream(out)
                preferences.writeObject(sharedPreferences.all)
                preferences.flush()
                out.flush()
            } catch (e: FileNotFoundException) {
                // FileNotFoundException is an IOException, so it is logged here and logged again
                // by the outer catch before it reaches the caller.
                AppLogger.logError("Backup", "copyDBToPublicStorage error", e)
                throw e
            } finally {
                out?.close()
                b?.close()
            }
        } catch (e: IOException) {
            AppLogger.logError("Backup", "copyDBToPublicStorage error", e)
            throw e
        }
    }

    @SuppressLint("CheckResult")
    fun checkPermissionAndShare(rxPermissions: RxPermissions): Single<Intent> {
        // A denied permission, or any error in the chain, yields an empty Intent instead of
        // failing the Single.
        return requestStoragePermission(rxPermissions)
            .flatMap { granted -> if (granted) createSupportBackupIntent() else Single.just(Intent()) }
            .onErrorReturn { Intent() }
    }

    @SuppressLint("CheckResult")
    fun createSupportBackupIntent(supportEmail: String = "backup.support@mail.example"): Single<Intent> = Single.fromCallable {
        val uri = copyDbToPublicDownloads()
        val profile = userSettings.profile
        val profileName = profile?.name ?: "#"
        val profieCompany = profile?.email ?: "#"
        val subject = "Sending Backup [$profileName:$profieCompany]"
        uri?.let {
            // Arguments are positional, so "Support" goes into EXTRA_SUBJECT and the composed
            // "Sending Backup" line goes into EXTRA_TEXT.
            buildShareIntent(uri, supportEmail, "Support", subject)
        } ?: Intent()
    }.subscribeOnDefaultSingle()



    private fun buildShareIntent(zipUri: Uri, email: String? = null, subject: String? = null, message: String? = null) = createShareIntent(
            context = context,
            uri = zipUri,
            type = "application/*",
            email = email,
            subject = subject,
            message = message
        )

    /**
     * Must match the authority of a FileProvider declared for this package, or getUriForFile
     * throws.
     */
    fun getProviderAuthority(context: Context) = context.packageName + ".provider"

    fun createShareIntent(
        context: Context,
        uri: Uri,
        type: String,
        email: String? = null,
        subject: String? = null,
        message: String? = null,
        createChooser: Boolean = false
    ): Intent {
        val parsedUri = if (uri.scheme == "file") {
            FileProvider.getUriForFile(context, getProviderAuthority(context), uri.toFile())
        } else uri
        val shareIntent = Intent(Intent.ACTION_SEND)
        if (type.isNotBlank()) shareIntent.type = type
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(Intent.EXTRA_STREAM, parsedUri)
        email?.let {
            shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        }
        subject?.let {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        message?.let {
            shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        }
        // Putting the Uri in ClipData as well lets FLAG_GRANT_READ_URI_PERMISSION cover it for the
        // receiving app.
        shareIntent.clipData = ClipData.newRawUri("", parsedUri)
        val packageManager = context.packageManager
        // Targets the mail package only if it is enabled and handles this intent; otherwise any
        // ACTION_SEND handler may receive it.
        if (packageManager.isPackageHandlingIntent(packageName = PACKAGE_GMAIL, intent = shareIntent)
            && context.isPackageEnabled(PACKAGE_GMAIL)
        ) {
            shareIntent.setPackage(PACKAGE_GMAIL)
        }
        return if (createChooser) Intent.createChooser(shareIntent, null) else shareIntent
    }

    private fun isLegacyStorage(): Boolean = Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q

    private fun requestStoragePermission(rxPermissions: RxPermissions): Single<Boolean> = if (isLegacyStorage()) {
        // take(1).lastOrError() reduces the permission stream to its first result. From Q on,
        // MediaStore writes to Downloads need no permission, so true is returned.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).take(1).lastOrError()
    } else Single.just(true)

    @SuppressLint("CheckResult")
    fun sendIntent(activity: Activity, intent: Intent) {
        try {
            // An unresolvable intent, such as the empty Intent produced on failure, shows a toast
            // instead of starting an activity.
            if (intent.isIntentResolvable(activity)) {
                activity.startActivity(
                    intent
                )
            } else {
                activity.showToastResource(R.string.price_proposal_couldnt_send_pdf)
            }
        } catch (e: Exception) {
            // Any exception from startActivity is swallowed and logged without its throwable.
            AppLogger.logWarning("backup", "Unable to send")
        }
    }

    companion object {
        private const val PACKAGE_GMAIL = "com.google.android.gm"
    }
}
