/*
 * Hosts MatchFieldFragment and hands it the UploadFileResult received in the key_fields extra.
 */
package ai.sync.calls.import_csv

import ai.sync.base.ui.BaseLocalizedActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.UploadFileResult

class MatchFieldActivity : BaseLocalizedActivity() {

    companion object {
        /**
         * Supplies the key_fields extra that onCreate reads with a non-null assertion, so starting
         * the activity without it throws.
         */
        fun createIntent(context: Context, uploadFileResult: UploadFileResult): Intent =
                Intent(context, MatchFieldActivity::class.java).apply {
                    putExtra("key_fields", uploadFileResult)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val uploadFileResult: UploadFileResult = intent.getParcelableExtra("key_fields")!!
            supportFragmentManager.beginTransaction()
                    .replace(R.id.content, MatchFieldFragment.create(uploadFileResult))
                    .commit()
        }
    }

}
