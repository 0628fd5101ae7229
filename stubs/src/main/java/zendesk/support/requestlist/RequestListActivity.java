// Stand-in for the Zendesk Support SDK (not served here). Replaces zendesk.support.requestlist.RequestListActivity,
// the list of the user's tickets: a plain screen saying there are none, as no support desk is
// reachable from this build.
package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zendesk.support.request.RequestConfiguration;

public class RequestListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("No support requests: no support desk is reachable.");
        setContentView(text);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Intent intent(Context context, RequestConfiguration... configurations) {
            return new Intent(context, RequestListActivity.class);
        }
    }
}
