/*
 * Hosts the app's main screen: a side drawer with an account header, and a bottom navigation bar
 * kept in step with a view pager of tabs (leads, missed calls, customers, reminders and others).
 * On start it runs a chain of steps: after a 500 ms delay it checks the default-dialer role, then
 * the manifest permissions, and only then runs onStart_AfterAllPermissions, which starts services,
 * tries silent sign-in and shows at most one prompt or tooltip. Incoming intents route to a
 * customer, lead, reminder or tab through handleIntent. A Firebase auth listener rebuilds the
 * drawer header. The database statistics listener, registered between onStart and onStop, keeps
 * the bottom bar badges current.
 */
package com.tormetia.leader.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.NotificationsManager;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.service.BackupWorker;
import com.tormetia.leader.settings.SettingsActivity;
import com.tormetia.leader.settings.SettingsBackupFragment;
import com.tormetia.leader.ui.CsvFileImport.CsvFileImportActivity;
import com.tormetia.leader.ui.tabs.BaseCustomersListFragment;
import com.tormetia.leader.ui.tabs.CustomersListFragment;
import com.tormetia.leader.ui.tabs.LeadsListFragment;
import com.tormetia.leader.ui.tabs.RemindersListFragment;
import com.tormetia.leader.utils.Backup;
import com.tormetia.leader.utils.MessageDialog;
import com.tormetia.leader.utils.PermissionsManager;
import com.tormetia.leader.utils.RateRequest;
import com.tormetia.leader.utils.ScheduledCampaigns;
import com.tormetia.leader.utils.ServiceStarter;
import com.tormetia.leader.utils.Utils;
import com.tormetia.leader.utils.WhatsNewMessage;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.ContainerDrawerItem;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.Date;

public class MainActivity extends BaseActivity implements DbHelper.OnStatisticsListener {

	/**
	 * Request codes must stay distinct because onActivityResult and onRequestPermissionsResult
	 * tell callers apart by this value alone.
	 */
	private static final int REQUEST_IMPORT_CSV = 35;
	private static final int REQUEST_CODE_OVERLAY_PERMISSIONS = 888;
	private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
	private static final int REQUEST_CODE_DEFAULT_PHONE = 38;
	/**
	 * Int extra holding a bottom-navigation menu id, not a pager position; handleIntent falls back
	 * to the saved tab when it is absent (-1).
	 */
	public static final String ACTION_NAVIGATE = "navigate";
	private static final int REQUEST_CODE_SIGN_IN = 39;
	/**
	 * Long extra with a customer id; despite the key text, handleIntent passes it to
	 * presentCustomer as an id, and -1 means absent.
	 */
	public static final String ACTION_VIEW_CUSTOMER_ID = "phone_number";
	public static final String ACTION_EDIT_CUSTOMER_ID = "actionEditPhoneNumber";
	public static final String ACTION_REMINDER_REMINDER_ID = "actionReminderReminderID";

	private static final int REQUEST_PICK_CONTACT = 34;

	private AHBottomNavigation mBottomNavigation;
	private MainViewPagerAdapter mViewPagerAdapter;
	private AHBottomNavigationViewPager mViewPager;
	private Drawer mDrawer;
	private AccountHeader mAccountHeader;
	/**
	 * Set when onStart schedules the permission chain and cleared at the start of
	 * onStart_AfterAllPermissions, so repeated onStart calls while dialogs or system screens are
	 * up do not queue a second chain.
	 */
	private boolean showingPermissionsRequest = false;
	/**
	 * Callback shared by the contacts and CSV import flows; importData stores it when the user
	 * picks a source, and onActivityResult invokes it once and clears it.
	 */
	private OnImportFromContactsCompleted mOnImportFromContactsCompleted;
	private Toolbar mToolbar;
	/**
	 * False until the auth listener has fired at least once; the silent sign-in and the sign-in
	 * prompt both wait for it so they do not act on a user state that is not known yet.
	 */
	private boolean firebaseUserReady = false;
	/**
	 * Guards against launching two sign-in flows at once; signin and silentSignin set it, and the
	 * sign-in result or the silent sign-in completion clear it.
	 */
	private boolean signingIn = false;
	private FirebaseAuth.AuthStateListener mAuthStateListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// This check runs before any view setup, so a stale build never builds the drawer or
		// registers the auth listener; onDestroy's null check on mAuthStateListener covers this
		// early return.
		if (Prefs.isCurrentVersionStale(this)) {
			startActivity(new Intent(this, OldVersionActivity.class));
			finish();
			return;
		}

		// The welcome screen is started on top, but setup below still continues so this activity
		// is ready when the user returns.
		if (!Prefs.getWelcomeComplete(this)) {
			startActivity(new Intent(this, WelcomeMainActivity.class));
		}

		mToolbar = findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);

		// Footer view for the drawer's sticky "more apps" area; a tap logs an analytics event and
		// starts the intent built by Utils for another app's store page.
		final View view = getLayoutInflater().inflate(R.layout.more_app, null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Analytics.logEvent(MainActivity.this, "Expand");
				startActivity(Utils.openAppInPlayStoreIntent(MainActivity.this, "com.tormetia.EasyMessage", "leader", "app"));
			}
		});

		mAccountHeader = new AccountHeaderBuilder()
				.withProfileImagesClickable(false)
				.withSelectionListEnabledForSingleProfile(false)
				.withCurrentProfileHiddenInList(true)
				.withCompactStyle(true)
				.withActivity(this)
				.withHeaderBackground(R.color.lightGray)
				.withOnAccountHeaderSelectionViewClickListener(new AccountHeader.OnAccountHeaderSelectionViewClickListener() {
					// Only a missing or anonymous user is sent to sign-in and the click is
					// reported as handled; for a signed-in user false is returned so the header's
					// own click handling runs.
					@Override
					public boolean onClick(View view, IProfile profile) {
						FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
						if (firebaseUser == null || firebaseUser.isAnonymous()) {
							signin();
							return true;
						}
						return false;
					}
				})
				.build();

		// Fires on registration and on every sign-in or sign-out; each time the header is cleared
		// and refilled with one profile, either a sign-in invitation or the user's name, email and
		// photo.
		mAuthStateListener = new FirebaseAuth.AuthStateListener() {
			@Override
			public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
				firebaseUserReady = true;
				FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
				mAccountHeader.clear();
				if (firebaseUser == null || firebaseUser.isAnonymous()) {
					mAccountHeader.addProfiles(
							new ProfileDrawerItem()
									.withName(R.string.signin)
									.withEmail(R.string.get_the_most_of_app)
					);
				} else {
					mAccountHeader.addProfiles(
							new ProfileDrawerItem()
									.withName(firebaseUser.getDisplayName())
									.withEmail(firebaseUser.getEmail())
									.withIcon(firebaseUser.getPhotoUrl())
					);
				}
			}
		};
		FirebaseAuth.getInstance().addAuthStateListener(mAuthStateListener);

		// Drawer item identifiers are the keys for onItemClick below and for removeItem and
		// getPosition in onStart and onStart_AfterAllPermissions (100 upgrade, 101 its divider, 2
		// settings, 22 permissions warning), so renumbering one means updating every use.
		mDrawer = new DrawerBuilder()
				.withActivity(this)
				.withAccountHeader(mAccountHeader)
				.withActionBarDrawerToggle(true)
				.withToolbar(mToolbar)
				.addDrawerItems(
						new PrimaryDrawerItem().withSelectable(false).withIdentifier(100).withName(R.string.menu_upgrade).withIcon(R.drawable.menu_upgrade),
						new DividerDrawerItem().withIdentifier(101),
						new PrimaryDrawerItem().withSelectable(false).withIdentifier(2).withName(R.string.title_activity_settings).withIcon(R.drawable.menu_settings),
						new PrimaryDrawerItem().withSelectable(false).withIdentifier(15).withName(R.string.how_to_use).withIcon(R.drawable.menu_about),
						new DividerDrawerItem(),
						new PrimaryDrawerItem().withSelectable(false).withIdentifier(13).withName(R.string.menu_import_customers_leads).withIcon(R.drawable.menu_import_from_contacts),
						new PrimaryDrawerItem().withSelectable(false).withIdentifier(10).withName(R.string.menu_export).withIcon(R.drawable.menu_export),
						new DividerDrawerItem(),
						new SecondaryDrawerItem().withSelectable(false).withIdentifier(11).withName(R.string.menu_become_embassador).withIcon(R.drawable.menu_contact_us),
						new SecondaryDrawerItem().withSelectable(false).withIdentifier(7).withName(getString(R.string.menu_rate_app, getString(R.string.app_name))).withIcon(R.drawable.menu_rate_app),
						new SecondaryDrawerItem().withSelectable(false).withIdentifier(6).withName(R.string.menu_share_app).withIcon(R.drawable.menu_share_app),
						new SecondaryDrawerItem().withSelectable(false).withIdentifier(4).withName(R.string.menu_contact_us).withIcon(R.drawable.menu_contact_us).withTextColor(getResources().getColor(R.color.colorAccent)),
						new SecondaryDrawerItem().withSelectable(false).withIdentifier(5).withName(R.string.menu_about).withIcon(R.drawable.menu_about)
				)
				.addStickyDrawerItems(
						new SecondaryDrawerItem().withSelectable(false).withEnabled(false).withName(R.string.menu_more_apps),
						new ContainerDrawerItem().withSelectable(false).withDivider(false).withView(view)
				)
				.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
					// Each handled identifier leaves consumed false, so the drawer applies its own
					// click handling after the action; identifiers not listed fall to default and
					// return true.
					@Override
					public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
						boolean consumed = false;
						switch ((int) drawerItem.getIdentifier()) {
							case 2:
								startActivity(new Intent(MainActivity.this, SettingsActivity.class));
								break;

							case 3: {
								new AlertDialog.Builder(MainActivity.this)
										.setTitle(R.string.menu_add_customer)
										.setMessage(R.string.coming_soon)
										.setIcon(R.mipmap.ic_launcher)
										.setPositiveButton(android.R.string.ok, null)
										.show();
								break;
							}

							case 9: {
								Intent intent = Utils.facebookIntent(MainActivity.this, getString(R.string.facebook_page_id));
								if (intent.resolveActivity(getPackageManager()) != null) {
									startActivity(intent);
								}
								break;
							}

							case 4:
								Utils.contactUs(MainActivity.this, null);
								break;

							case 5:
								startActivity(new Intent(MainActivity.this, AboutActivity.class));
								break;

							case 6: {
								Intent sendIntent = new Intent(Intent.ACTION_SEND);
								sendIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
								sendIntent.setType("text/plain");
								sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.try_this_app_subject));
								sendIntent.putExtra(Intent.EXTRA_TEXT, Prefs.getRecommendCreditText(MainActivity.this));
								startActivity(Intent.createChooser(sendIntent, null));
								break;
							}

							case 7:
								RateRequest.showPrompt(MainActivity.this);
								break;

							case 10:
								startActivity(new Intent(MainActivity.this, CsvFileExportActivity.class));
								break;

							case 11:
								Analytics.logEvent(MainActivity.this, "Become Ambassador");
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.inner-circle.io/af?c=LEADer_App")));
								break;

							case 13:
								importData(null);
								break;

							case 15:
								// Builds one message from six string resources: an intro, four
								// check-marked points and a closing line, separated by blank
								// lines.
								new AlertDialog.Builder(MainActivity.this)
										.setIcon(R.drawable.menu_about)
										.setTitle(R.string.how_to_use)
										.setMessage(String.format("%s\n\n✓ %s\n\n✓ %s\n\n✓ %s\n\n✓ %s\n\n%s",
												getString(R.string.how_to_use_text),
												getString(R.string.how_to_use_text1),
												getString(R.string.how_to_use_text2),
												getString(R.string.how_to_use_text3),
												getString(R.string.how_to_use_text4),
												getString(R.string.how_to_use_text5)
												)
										)
										.setPositiveButton(android.R.string.ok, null)
										.show();
								break;

							case 22: {
								Intent intent = new Intent(MainActivity.this, PermissionsActivity.class);

								startActivity(intent);
								break;
							}

							case 100:
								startActivity(new Intent(MainActivity.this, UpgradeToProActivity.class));
								break;

							default:
								consumed = true;
								break;
						}

						return consumed;
					}
				})
				.build();
		// Clears any selection so no drawer row shows as highlighted when the activity opens.
		mDrawer.deselect();

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
		}

		mDrawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);

        mBottomNavigation = findViewById(R.id.navigation);
        mViewPager = findViewById(R.id.view_pager);

        AHBottomNavigationAdapter navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.navigation);
        navigationAdapter.setupWithBottomNavigation( mBottomNavigation, null);

        mBottomNavigation.setDefaultBackgroundColor(Color.parseColor("#F0F0F0"));
        mBottomNavigation.setAccentColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        mBottomNavigation.setInactiveColor(Color.parseColor("#747474"));
        mBottomNavigation.setForceTint(true);
        mBottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        mBottomNavigation.setNotificationBackgroundColor(Color.parseColor("#F63D2B"));

        // A newly selected tab only moves the pager (without smooth scrolling), and the pager
        // listener then tells fragments about visibility; reselecting the current tab tells its
        // fragment again that it is visible.
        mBottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
            	if (!wasSelected) {
					mViewPager.setCurrentItem(position, false);
				} else {
					// selecting a tab that is already selected.
					Fragment fragment = mViewPagerAdapter.getItem(position);
					if (fragment instanceof TabBaseFragment) {
						((TabBaseFragment)fragment).onTabVisibilityChanged(true);
					}
				}

                return true;
            }
        });

        mBottomNavigation.setOnNavigationPositionListener(new AHBottomNavigation.OnNavigationPositionListener() {
            @Override
            public void onPositionChange(int y) {
            }
        });

        // A limit of 10 keeps that many pages on each side of the current one attached rather than
        // destroyed, so tab fragments keep their state when the user switches tabs.
        mViewPager.setOffscreenPageLimit(10);
		mViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mViewPagerAdapter);

        // Visibility is driven from onPageScrolled rather than onPageSelected, so it also runs
        // when the pager first settles on a page; the code then runs on every scroll frame, and it
        // updates analytics and saved preferences each time.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        	private int prevPosition = -1;

        	@Override
        	public void onPageScrollStateChanged(int i) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            	// prevPosition starts at -1, so on the first callback no fragment is told it
            	// became hidden; after that the old page is told once when the position changes,
            	// e.g. moving from 0 to 2 hides 0 and shows 2.
            	if (prevPosition != -1 && prevPosition != position) {
					Fragment fragment = mViewPagerAdapter.getItem(prevPosition);
					if (fragment instanceof TabBaseFragment) {
						((TabBaseFragment)fragment).onTabVisibilityChanged(false);
					}
				}

            	prevPosition = position;

				Fragment fragment = mViewPagerAdapter.getItem(position);
				if (fragment instanceof TabBaseFragment) {
					((TabBaseFragment)fragment).onTabVisibilityChanged(true);
				}

				Analytics.setCurrentScreen(MainActivity.this, fragment.getClass().getSimpleName());

				// Stores the navigation menu id rather than the position, and handleIntent reads
				// this same key back as its default tab, so tab order can change without the saved
				// value pointing at the wrong tab.
				Prefs.getSharedPreferences(MainActivity.this).edit().putInt("navigationCurrentItem", MainViewPagerAdapter.positiontoNavigationId(position)).apply();
            }
            @Override
            public void onPageSelected(int position) {
            }
        });

        handleIntent();
	}

	/**
	 * The new intent replaces the stored one before handleIntent, because handleIntent reads
	 * getIntent() rather than a parameter.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		handleIntent();
	}

    private void handleIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			Uri data = intent.getData();
			if (data != null) {
				Analytics.logEvent(MainActivity.this, "URL Launch", Analytics.eventParams("URL", data.toString()));
			}
		}

		// Only logs the dynamic link's URL to analytics; the link does not affect which screen is
		// shown.
		FirebaseDynamicLinks.getInstance()
				.getDynamicLink(getIntent())
				.addOnFailureListener(Analytics.logException(this))
				.addOnSuccessListener(MainActivity.this, new OnSuccessListener<PendingDynamicLinkData>() {
					@Override
					public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
						if (pendingDynamicLinkData != null) {
							Uri deepLink = pendingDynamicLinkData.getLink();
							Analytics.logEvent(MainActivity.this, "Deep Link", Analytics.eventParams("URL", deepLink != null ? deepLink.toString() : "null"));
						}
					}
				});

		// Track user UI activity.
		Prefs.setLaunchedUINow(this);

		// The checks run in a fixed priority: view customer, then edit customer, then reminder,
		// then a tel: URI, then an explicit tab, then the saved tab; only the first match acts.
		long presentCustomerId = intent.getLongExtra(ACTION_VIEW_CUSTOMER_ID, -1);
        long presentViewCustomerEdit = intent.getLongExtra(ACTION_EDIT_CUSTOMER_ID, -1);
        long actionReminderReminderId = intent.getLongExtra(ACTION_REMINDER_REMINDER_ID, -1);
        if (presentCustomerId != -1) {
            presentCustomer(presentCustomerId, false);
        } else if (presentViewCustomerEdit != -1) {
            presentCustomer(presentViewCustomerEdit, true);
        } else if (actionReminderReminderId != -1) {
			presentReminder(actionReminderReminderId);
        } else {

			Uri uri = intent.getData();
			if (uri != null && TextUtils.equals(uri.getScheme(), "tel")) {
				navigate(R.id.navigationMore);
			} else {
				int navigate = intent.getIntExtra(ACTION_NAVIGATE, -1);
				if (navigate == -1) { // not specified explicitly. check shared preferences
					navigate = Prefs.getSharedPreferences(this).getInt("navigationCurrentItem", R.id.navigationCustomers);
				}

				navigate(navigate);
			}
		}
    }

    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen()) {
            mDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

	@Override
	protected void onStart() {
		super.onStart();

		// Track user UI activity.
		Prefs.setLaunchedUINow(this);
		Prefs.fetchRemoteConfig(this);

		// Checked again here because remote config may have been fetched since onCreate, and a
		// later start can find this build marked stale.
		if (Prefs.isCurrentVersionStale(this)) {
			startActivity(new Intent(this, OldVersionActivity.class));
			finish();
			return;
		}

		Prefs.updateDatabase(this, false);
		invalidateOptionsMenu();
		// Paid users lose the upgrade item and its divider; removing an identifier that is already
		// gone on a later onStart is repeated each time.
		if (Prefs.getPaid(this)) {
			mDrawer.removeItem(100);
			mDrawer.removeItem(101);
		}

		// Paired with removeStatisticsListener in onStop, so badge updates arrive only while the
		// activity is started.
		DbHelper.getInstance(this).addStatisticsListener(this);

        // The permission chain waits until the welcome flow is done; the 500 ms delay lets the
        // screen settle before the dialer role request or dialog appears.
        if (Prefs.getWelcomeComplete(this)) {
        	if (!showingPermissionsRequest) {
				showingPermissionsRequest = true;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						checkDefaultPhone();
					}
				}, 500);
			}
        }
	}

	/**
	 * End of the start-up chain, reached from checkAppPermissions, onRequestPermissionsResult or
	 * the overlay result; everything below assumes the permission dialogs are finished.
	 */
	private void onStart_AfterAllPermissions() {
		showingPermissionsRequest = false;

		if (isFinishing()) {
			return;
		}

		ServiceStarter.startServices(this, false);

		// Silent sign-in is tried only once the auth state is known and no user exists at all; an
		// anonymous user is left as is, and passing true opens the interactive sign-in if the
		// silent attempt fails.
		if (firebaseUserReady) {
			FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
			if (firebaseUser == null) {
				// Not signed in. sign in silently.
				silentSignin(true);
			}
		}

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
		// The stored flag makes this analytics event fire once per install rather than on every
		// start.
		if (!sharedPreferences.getBoolean("loggedEventPermissionsGranted", false)) {
			Analytics.logEvent(MainActivity.this, "Permissions Granted");
			PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("loggedEventPermissionsGranted", true).apply();
		}

        Prefs.setAccountNameIfNotSetAndHavePermission(MainActivity.this);

        // remove the permissions warning item from the drawer; it is added back below if permissions are missing.
        mDrawer.removeItem(22);
        // The result arrives in a callback, and either the permission dialog or showMessage runs
        // from inside it, so a start never shows both.
        PermissionsActivity.hasMissingPermissions(MainActivity.this, new PermissionsActivity.OnHasMissingPermissionsResult() {
            @Override
            public void onHasMissingPermissionsResult(boolean hasMissingPermissions) {
                if (hasMissingPermissions) {
                    mToolbar.setNavigationIcon(R.drawable.menu_notif);

                    mDrawer.addItemAtPosition(
                            new PrimaryDrawerItem().withSelectable(false).withIdentifier(22).withName(R.string.title_activity_permissions).withIcon(R.drawable.alert).withTextColor(Color.RED),
                            mDrawer.getPosition(2)  // identifier 2 at "Settings"
                            );
                } else {
                    mToolbar.setNavigationIcon(R.drawable.menu);
                }

                if (hasMissingPermissions) {
                    // prompt at most once every 3 launches, and not on the first launch.
                    long launchCount = Prefs.getLaunchCount(MainActivity.this);
                    long requestHasMissingPermissions = Prefs.getSharedPreferences(MainActivity.this).getLong("requestHasMissingPermissions", 0);

                    // Worked numbers with nothing stored yet (0): launch 2 gives 2 - 0 = 2, below
                    // 3, so no dialog; launch 3 gives 3, so the dialog shows and 3 is stored; the
                    // next chance is launch 6.
                    if (launchCount > 1 &&
                            launchCount - requestHasMissingPermissions >= 3 &&
                            requestHasMissingPermissions < launchCount) {

						Prefs.getSharedPreferences(MainActivity.this).edit().putLong("requestHasMissingPermissions", launchCount).apply();
                        new AlertDialog.Builder(MainActivity.this)
                                .setIcon(R.drawable.alert)
                                .setTitle(getString(R.string.title_activity_permissions))
                                .setMessage(String.format("%s\n\n%s", getString(R.string.permissions_reset_message), getString(R.string.permissions_warning_message)))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(MainActivity.this, PermissionsActivity.class));
                                    }
                                })
								.setNeutralButton(android.R.string.cancel, null)
                                .show();
                        // Returning here skips showMessage, so the permission dialog is the only
                        // prompt on this start.
                        return;
                    }
                }

                showMessage();
            }
        });
    }

    /**
     * Prompts are tried in a fixed order (scheduled campaigns, what's new, rate request, sign-in
     * for backup, then tooltips), and each later one runs only if no earlier one showed, so a
     * start shows at most one.
     */
    private void showMessage() {
		boolean showingMessage = ScheduledCampaigns.getInstance().showPromptIfConditionsMet(this);

        if (!showingMessage) {
            showingMessage = WhatsNewMessage.showPromptIfConditionsMet(this);
        }

		if (!showingMessage) {
			showingMessage = RateRequest.showPromptIfConditionsMet(this);
		}

		// The 2-day gap is 1000 * 60 * 60 * 24 * 2 = 172,800,000 ms, which still fits in an int;
		// the date comes from the "signin" message record, which setShowedMessageID updates just
		// below.
		if (!showingMessage && Prefs.getLaunchCount(this) > 4
				&& (new Date().getTime() - Prefs.getShowedMessageIDDate(this, "signin").getTime()) > 1000 * 60 * 60 * 24 * 2 // 2 days
				&& firebaseUserReady) {
			FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
			if (firebaseUser == null || firebaseUser.isAnonymous()) {
				Prefs.setShowedMessageID(this, "signin", 1);

				// Show backup
				MessageDialog messageDialog = new MessageDialog(MainActivity.this, false)
						.setCancelable(false)
						.setHasCancelButton(false)
						.setIcon(ContextCompat.getDrawable(this, R.drawable.backup_cloud))
						.setTitle(getString(R.string.request_backup_title))
						.setMessage(getString(R.string.request_backup_message) + "\n\n" + getString(R.string.request_signin_message))
						.addActionButton(getString(R.string.request_backup_action_later), MessageDialog.ActionButtonType.NORMAL, null)
						.addActionButton(getString(R.string.signin), MessageDialog.ActionButtonType.BOLD, new Runnable() {
							@Override
							public void run() {
								signin();
							}
						});
				messageDialog.show();
				showingMessage = true;
			}
		}

		if (!showingMessage) {
			// The tooltip check is delayed 500 ms and re-checks isFinishing and the fragment's
			// view, since the activity or tab may have changed in that time.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isFinishing()) {
						return;
					}

					Fragment fragment = mViewPagerAdapter.getCurrentFragment();
					if (fragment != null && fragment.getView() != null) {
						boolean shownTooltip = false;
						// show tooltip?
						if (Prefs.getLaunchCount(MainActivity.this) >= 2 &&
								Prefs.getShowedMessageID(MainActivity.this, "tooltipAddCustomer") == 0 &&
								fragment instanceof CustomersListFragment) {
							Prefs.setShowedMessageID(MainActivity.this, "tooltipAddCustomer", 1);

							Tooltip.Builder builder = new Tooltip.Builder()
									.anchor(fragment.getView().findViewById(R.id.floatingActionButtonWithText), Tooltip.Gravity.TOP)
									.closePolicy(new Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false), 0)
									.activateDelay(800)
									.text(MainActivity.this.getString(R.string.tooltip_add_customer))
									.maxWidth(Utils.dp2px(MainActivity.this, 250))
									.withArrow(true)
									.withOverlay(true)
									.floatingAnimation(new Tooltip.AnimationBuilder().setDuration(1200).setRadius(4).build())
									.withStyleId(R.style.ToolTipLayoutStyle);

							Tooltip.make(MainActivity.this, builder.build()).show();

							shownTooltip = true;
						}

						if (!shownTooltip &&
								Prefs.getLaunchCount(MainActivity.this) >= 3 &&
								Prefs.getShowedMessageID(MainActivity.this, "tooltipMultipleSelection") == 0 &&
								fragment instanceof BaseCustomersListFragment &&
								((BaseCustomersListFragment)fragment).getItemsCount() > 2) {
							Prefs.setShowedMessageID(MainActivity.this, "tooltipMultipleSelection", 1);

							DisplayMetrics metrics = new DisplayMetrics();
							getWindowManager().getDefaultDisplay().getMetrics(metrics);

							// Anchored to a fixed screen point, horizontally centred and 240
							// dp-converted pixels down, rather than to a view, so it does not
							// depend on the list's layout.
							Tooltip.Builder builder = new Tooltip.Builder()
									.anchor(new Point(metrics.widthPixels/2, Utils.dp2px(MainActivity.this, 240)), Tooltip.Gravity.BOTTOM)
									.closePolicy(new Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false), 0)
									.activateDelay(800)
									.text(MainActivity.this.getString(R.string.tooltip_multiple_selection))
									.maxWidth(Utils.dp2px(MainActivity.this, 250))
									.withArrow(true)
									.withOverlay(true)
									.floatingAnimation(new Tooltip.AnimationBuilder().setDuration(1200).setRadius(4).build())
									.withStyleId(R.style.ToolTipLayoutStyle);

							Tooltip.make(MainActivity.this, builder.build()).show();

							shownTooltip = true;
						}

						if (!shownTooltip &&
								Prefs.getLaunchCount(MainActivity.this) >= 4 &&
								Prefs.getShowedMessageID(MainActivity.this, "tooltipSearchButton") == 0) {
							Prefs.setShowedMessageID(MainActivity.this, "tooltipSearchButton", 1);

							Configuration configuration = getResources().getConfiguration();
							// x starts as the converted 63 value measured from the left; in
							// left-to-right layouts it is mirrored from the right edge, e.g. with
							// a 1080 px wide display and a converted value of 189, x = 1080 - 189
							// = 891.
							int x = Utils.dp2px(MainActivity.this, 63);
							if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
								DisplayMetrics metrics = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(metrics);
								x = metrics.widthPixels - x;
							}

							Tooltip.Builder builder = new Tooltip.Builder()
									.anchor(new Point(x, Utils.dp2px(MainActivity.this, 53)), Tooltip.Gravity.BOTTOM)
									.closePolicy(new Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false), 0)
									.activateDelay(800)
									.text(MainActivity.this.getString(R.string.tooltip_search_button))
									.maxWidth(Utils.dp2px(MainActivity.this, 250))
									.withArrow(true)
									.withOverlay(true)
									.floatingAnimation(new Tooltip.AnimationBuilder().setDuration(1200).setRadius(4).build())
									.withStyleId(R.style.ToolTipLayoutStyle);

							Tooltip.make(MainActivity.this, builder.build()).show();
						}
					}
				}
			}, 500);
		}
    }

	@Override
	protected void onStop() {
		super.onStop();

		DbHelper.getInstance(this).removeStatisticsListener(this);
	}

	@Override
	protected void onDestroy() {
		// Removing the listener stops it from holding this activity and updating a destroyed
		// header after the activity is gone.
		if (mAuthStateListener != null) {
			FirebaseAuth.getInstance().removeAuthStateListener(mAuthStateListener);
			mAuthStateListener = null;
		}
		super.onDestroy();
	}

	@Override
	public void onSupportActionModeStarted(ActionMode mode) {
		super.onSupportActionModeStarted(mode);

		// collapse bottomNavigation with an animation.
		ValueAnimator animator = ValueAnimator.ofInt(mBottomNavigation.getMeasuredHeight(), 0);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ViewGroup.LayoutParams layoutParams = mBottomNavigation.getLayoutParams();
				layoutParams.height = (Integer) animation.getAnimatedValue();
				mBottomNavigation.setLayoutParams(layoutParams);
			}
		});

		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				ViewGroup.LayoutParams layoutParams = mBottomNavigation.getLayoutParams();
				layoutParams.height = 0;
				mBottomNavigation.setLayoutParams(layoutParams);
			}
		});

		animator.start();
	}

	@Override
	public void onSupportActionModeFinished(ActionMode mode) {
		super.onSupportActionModeFinished(mode);

		// restore bottomNavigation with an animation.
		mBottomNavigation.measure(View.MeasureSpec.makeMeasureSpec(mBottomNavigation.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		ValueAnimator animator = ValueAnimator.ofInt(0, mBottomNavigation.getMeasuredHeight());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ViewGroup.LayoutParams layoutParams = mBottomNavigation.getLayoutParams();
				layoutParams.height = (Integer) animation.getAnimatedValue();
				mBottomNavigation.setLayoutParams(layoutParams);
			}
		});

		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				ViewGroup.LayoutParams layoutParams = mBottomNavigation.getLayoutParams();
				// Ends at WRAP_CONTENT rather than the measured number so the bar can resize later
				// on its own.
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				mBottomNavigation.setLayoutParams(layoutParams);
			}
		});

		animator.start();
	}

	/**
	 * Takes a navigation menu id and converts it to a position; selecting through the bottom bar
	 * triggers its tab listener, which moves the pager.
	 */
	public void navigate(int resId) {
        mBottomNavigation.setCurrentItem(MainViewPagerAdapter.navigationIdToPosition(resId), true);
	}

    /**
     * Switches to the reminders tab first, then takes that tab's fragment from the adapter by
     * position and hands it the id; the cast requires that position to hold a
     * RemindersListFragment.
     */
    private void presentReminder(long remindersItemID) {
        navigate(R.id.navigationReminders);

		RemindersListFragment remindersFragment = (RemindersListFragment)mViewPagerAdapter.getItem(MainViewPagerAdapter.navigationIdToPosition(R.id.navigationReminders));
        remindersFragment.presentReminderId(remindersItemID);
    }

    /**
     * The customer's status picks the tab: "lead" goes to the leads tab and anything else to the
     * customers tab; an id with no customer in the database does nothing.
     */
    private void presentCustomer(long phoneNumber, boolean edit) {
        DbHelper dbHelper = DbHelper.getInstance(this);
        Customer customer = dbHelper.getCustomer(phoneNumber);
        if (customer != null) {
            if (TextUtils.equals(customer.getStatus(), "lead")) {
                navigate(R.id.navigationLeads);

                LeadsListFragment customersFragment = (LeadsListFragment)mViewPagerAdapter.getItem(MainViewPagerAdapter.navigationIdToPosition(R.id.navigationLeads));
                customersFragment.presentCustomerId(phoneNumber, edit);
            } else {
                navigate(R.id.navigationCustomers);

                CustomersListFragment customersFragment = (CustomersListFragment)mViewPagerAdapter.getItem(MainViewPagerAdapter.navigationIdToPosition(R.id.navigationCustomers));
                customersFragment.presentCustomerId(phoneNumber, edit);
            }
        }
    }

	void signout() {
		AuthUI.getInstance()
				.signOut(this);
	}

	private void signin() {
		if (isFinishing()) {
			return;
		}

		// Only one sign-in screen is started at a time; the flag is cleared when the
		// REQUEST_CODE_SIGN_IN result arrives.
		if (!signingIn) {
			signingIn = true;

			Intent signInIntent = Backup.getSignInIntent(this);
			startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN);
		}
	}

	private void silentSignin(final boolean signinIfFailed) {
		if (!signingIn) {
			signingIn = true;

			AuthUI.getInstance()
					.silentSignIn(this, Backup.providers())
					.addOnCompleteListener(new OnCompleteListener<AuthResult>() {
						@Override
						public void onComplete(@NonNull Task<AuthResult> task) {
							// The flag is cleared before the fallback, so the signin call below is
							// not blocked by this silent attempt's own guard.
							MainActivity.this.signingIn = false;
							if (!task.isSuccessful() && signinIfFailed) {
								signin();
							}
						}
					});
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

		// Overlay and default-dialer results resume the start-up chain; a refused dialer role
		// calls checkDefaultPhone again, whose counter stops asking after two tries and moves on
		// to app permissions.
		if (requestCode == REQUEST_CODE_OVERLAY_PERMISSIONS) {
			onStart_AfterAllPermissions();
		} else if (requestCode == REQUEST_CODE_DEFAULT_PHONE) {
			if (resultCode == RESULT_OK) {
				// we are the default phone.  Now check permissions.
				checkAppPermissions();
			} else {
				// try over again.
				checkDefaultPhone();
			}
        } else if (requestCode == REQUEST_CODE_SIGN_IN) {
			signingIn = false;

			// On a successful sign-in the user is set for analytics and a backup is scheduled; on
			// failure, an error is shown only when the sign-in flow returned a response.
			IdpResponse response = IdpResponse.fromResultIntent(data);
			// Successfully signed in
			if (resultCode == RESULT_OK) {
				Analytics.setUser(this, FirebaseAuth.getInstance().getCurrentUser());

				BackupWorker.schedule(this, true);
			} else {
				if (response != null) {
					SettingsBackupFragment.showIfError(this, response.getError());
				}
			}
		} else if (requestCode == REQUEST_PICK_CONTACT) {
			// A count of 0 is passed to the callback on cancel, so callers always hear back once;
			// on RESULT_OK the data intent is read without a null check.
			int selectedContacts = 0;
			if (resultCode == RESULT_OK) {
				selectedContacts = data.getIntExtra("selectedContacts", 0);
				Analytics.logEvent(this, "Import From Contacts Complete", Analytics.eventParams("Count", selectedContacts));
			} else {
				Analytics.logEvent(this, "Import From Contacts Cancel");
			}

			if (mOnImportFromContactsCompleted != null) {
				mOnImportFromContactsCompleted.onImportFromContactsCompleted(selectedContacts);
			}
			mOnImportFromContactsCompleted = null;
		} else if (requestCode == REQUEST_IMPORT_CSV) {
			int importedCount = 0;
			if (resultCode == RESULT_OK) {
				importedCount = data.getIntExtra("importedCount", 0);
				Analytics.logEvent(this, "Import From CSV Complete", Analytics.eventParams("Count", importedCount));
			} else {
				Analytics.logEvent(this, "Import From CSV Cancel");
			}

			if (mOnImportFromContactsCompleted != null) {
				mOnImportFromContactsCompleted.onImportFromContactsCompleted(importedCount);
			}
			mOnImportFromContactsCompleted = null;
		}
    }

	/**
	 * Only three counts are shown as badges: leads at position 0, missed calls at 1 and reminders
	 * at 3; a count of 0 passes null, which clears that badge.
	 */
	@Override
	public void onStatisticsChange(int missedCallsCount, int leadsCount, int remindersCount, int followUpCount, int projectsCount, int invoicesCount, int expensesCount, int customersCount, int allCustomersCount) {
		mBottomNavigation.setNotification(leadsCount > 0 ? String.valueOf(leadsCount) : null, 0);
		mBottomNavigation.setNotification(remindersCount > 0 ? String.valueOf(remindersCount) : null, 3);
        mBottomNavigation.setNotification(missedCallsCount > 0 ? String.valueOf(missedCallsCount) : null, 1);

        // update notification messages with the new counts.
        NotificationsManager.handleMissedCallsNotification(MainActivity.this, missedCallsCount, leadsCount, remindersCount);
    }

    /**
     * The list offers contacts (index 0) or CSV (any other index); the callback is stored only
     * when an item is tapped, so the result comes back through onActivityResult for
     * REQUEST_PICK_CONTACT or REQUEST_IMPORT_CSV.
     */
    public void importData(final OnImportFromContactsCompleted onImportFromContactsCompleted) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
			.setItems(new String[]{
					getString(R.string.import_from_contacts),
					getString(R.string.import_from_csv)
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mOnImportFromContactsCompleted = onImportFromContactsCompleted;
					if (which == 0) {
						startActivityForResult(new Intent(MainActivity.this, ContactsPickerActivity.class), REQUEST_PICK_CONTACT);
					} else {
						startActivityForResult(new Intent(MainActivity.this, CsvFileImportActivity.class), REQUEST_IMPORT_CSV);
					}
				}
			});
		builder.show();
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Android delivers empty arrays when the permission request was interrupted; returning
        // here leaves the chain where it is, and showingPermissionsRequest stays set.
        if (permissions.length == 0) {
            return;
        }

        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            String[] permissionsNotGranted = PermissionsManager.getPermissionsNotGranted(this, permissions, grantResults);

            // If any permission is still missing, checkAppPermissions is called again; its stored
            // counter stops the re-asking after two tries and then finishes the chain anyway.
            if (permissionsNotGranted.length == 0) {
				onStart_AfterAllPermissions();
            } else {
				checkAppPermissions();
            }
        }
    }

    /**
     * Asks for the default-dialer role at most twice across launches: the first time (count 0)
     * opens the system request directly, the second time (count 1) explains first in a dialog, and
     * from then on it goes straight to checkAppPermissions.
     */
    private void checkDefaultPhone() {
        // check if we are default phone application.
        if (PermissionsActivity.showDefaultDialer(this)) {
			long prevAsked = Prefs.getSharedPreferences(this).getLong("requestDefaultPhoneCount", 0);
            if (prevAsked < 2) {
				Prefs.getSharedPreferences(this).edit().putLong("requestDefaultPhoneCount", prevAsked+1).apply();
				if (prevAsked > 0) {
                    new AlertDialog.Builder(this)
                            .setIcon(R.drawable.alert)
                            .setTitle(R.string.permission_default_dialer)
                            .setMessage(R.string.permission_default_dialer_message)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!isFinishing()) {
                                        startActivityForResult(PermissionsManager.getChangeDefaultDialerIntent(MainActivity.this), REQUEST_CODE_DEFAULT_PHONE);
                                    }
                                }
                            })
                            .show();
                } else {
					startActivityForResult(PermissionsManager.getChangeDefaultDialerIntent(MainActivity.this), REQUEST_CODE_DEFAULT_PHONE);
				}
			} else {
				checkAppPermissions();
            }
        } else {
			checkAppPermissions();
        }
    }

    /**
     * Same two-try pattern as checkDefaultPhone, using its own counter: first a direct system
     * request, then one explained request, then onStart_AfterAllPermissions runs even with
     * permissions missing.
     */
    private void checkAppPermissions() {
        // check if we can use all the features (manifest permissions)
        final String [] permissionsNotGranted = PermissionsManager.getPermissionsNotGranted(this);
        if (permissionsNotGranted.length > 0) {
			long prevAsked = Prefs.getSharedPreferences(this).getLong("requestAppPermissionsCount", 0);
            if (prevAsked < 2) {
				Prefs.getSharedPreferences(this).edit().putLong("requestAppPermissionsCount", prevAsked + 1).apply();
				if (prevAsked > 0) {
                    new AlertDialog.Builder(this)
                            .setIcon(R.drawable.alert)
                            .setTitle(R.string.permissions)
                            .setMessage(R.string.permissions_warning_message)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!isFinishing()) {
										ActivityCompat.requestPermissions(MainActivity.this, permissionsNotGranted, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                                    }
                                }
                            })
                            .show();
                } else {
					ActivityCompat.requestPermissions(MainActivity.this, permissionsNotGranted, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
				}
			} else {
				onStart_AfterAllPermissions();
            }
        } else {
			onStart_AfterAllPermissions();
        }
    }

    /**
     * Asks only once across launches (count below 1); the system screen's result returns through
     * REQUEST_CODE_OVERLAY_PERMISSIONS and continues to onStart_AfterAllPermissions.
     */
    private void checkOverlayPermissions() {
        // check if we have access to draw overlays
        if (PermissionsActivity.showDrawOverlays(this)) {
			long prevAsked = Prefs.getSharedPreferences(this).getLong("requestDrawOverlayCount", 0);
            if (prevAsked < 1) {
				Prefs.getSharedPreferences(this).edit().putLong("requestDrawOverlayCount", prevAsked+1).apply();
                new AlertDialog.Builder(this)
                        .setTitle(R.string.permission_overlay)
                        .setMessage(R.string.prompt_overlay_permissions_message)
                        .setIcon(R.drawable.sign_v)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isFinishing()) {
                                    startActivityForResult(PermissionsManager.getDrawOverlaysIntent(MainActivity.this), REQUEST_CODE_OVERLAY_PERMISSIONS);
								}
                            }
                        })
                        .show();
			} else {
				onStart_AfterAllPermissions();
            }
        } else {
			onStart_AfterAllPermissions();
        }
    }

    /**
     * Returns true only when the dialog is shown; launch counts that are multiples of 3 (3, 6, 9
     * ...) qualify, and storing the launch count stops a second prompt on the same launch.
     */
    private boolean checkIgnoreBatteryOptimizations() {
        // check if we should ask to ignore battery optimizations
        if (PermissionsActivity.showIgnoreBatteryOptimizations(this)) {
			long launchCount = Prefs.getLaunchCount(this);
            if (launchCount > 0 && launchCount % 3 == 0) {
                // ok, we have the right number to pop up a dialog.  Lets make sure we have not prompted this in past.
                if (Prefs.getSharedPreferences(this).getLong("requestIgnoreBatteryPromptOnLaunchCount", 0) < launchCount) {
					Prefs.getSharedPreferences(this).edit().putLong("requestIgnoreBatteryPromptOnLaunchCount", launchCount).apply();

                    final Intent myIntent = PermissionsManager.getIgnoreBatteryOptimizationsIntent(this);
                    // A null intent means there is no screen to send the user to, so no dialog is
                    // shown and false is returned.
                    if (myIntent != null) {
                        new AlertDialog.Builder(this)
                                .setCancelable(false)
                                .setIcon(R.drawable.sign_v)
                                .setTitle(getString(R.string.run_background_dialog_title))
                                .setMessage(R.string.run_background_dialog_message)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(myIntent);
                                    }
                                })
                                .show();
                        return true;
                    }
                }
            }
        }

        return false;
    }

	private void importFromCallLogIfNeeded() {
		if (!Prefs.getCallLogImported(this)) {
			final ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage(getString(R.string.prompt_import_from_call_log_message));
            progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(false);
			// The dialog uses a 0 to 100 scale fed by importProgress, and a null number format
			// hides the numeric progress text.
			progressDialog.setMax(100);
			progressDialog.setProgressNumberFormat(null);
			progressDialog.show();

			Date daysAgo = new Date();
            DbHelper.getInstance(this).importFromCallLog(6000, new DbHelper.OnImportFromCallLogCompletedListener() {
                @Override
                public void importFromCallLogCompleted(boolean complete) {
					// The imported flag is saved only on complete, so an incomplete import runs
					// again the next time this is called, while the dialog is dismissed either
					// way.
					if (complete) {
						Prefs.setCallLogImported(MainActivity.this, true);
					}
					progressDialog.dismiss();
                }

				@Override
				public void importProgress(int progress) {
					progressDialog.setProgress(progress);
				}
			});
		}
	}

    /**
     * Receives the number of records the contacts or CSV import reported, or 0 when the user
     * cancelled.
     */
    public interface OnImportFromContactsCompleted {
		void onImportFromContactsCompleted(int count);
	}

}
