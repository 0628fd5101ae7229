// Stand-in for the Zendesk Support SDK (not served here). Replaces zendesk.support.request.RequestActivity, the
// new-ticket screen: a plain screen saying that no support desk is reachable from this build.
package zendesk.support.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

import zendesk.support.CustomField;

public class RequestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Support requests can't be sent: no support desk is reachable.");
        setContentView(text);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final RequestConfiguration.Builder configuration = new RequestConfiguration.Builder();

        public Builder withTicketForm(long ticketFormId, List<CustomField> customFields) {
            configuration.withTicketForm(ticketFormId, customFields);
            return this;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, RequestActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }

        public void show(Context context) {
            context.startActivity(intent(context));
        }
    }
}
