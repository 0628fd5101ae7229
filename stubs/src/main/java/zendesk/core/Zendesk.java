// Stand-in for the Zendesk Support SDK (not served here). Replaces zendesk.core.Zendesk: keeps the account settings
// given to init and the user's identity. There is no support desk to connect to from this build.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private volatile Context context;
    private volatile String zendeskUrl;
    private volatile String applicationId;
    private volatile String oauthClientId;
    private volatile Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.context = context.getApplicationContext();
        this.zendeskUrl = zendeskUrl;
        this.applicationId = applicationId;
        this.oauthClientId = oauthClientId;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }
}
