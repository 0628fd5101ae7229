/*
 * Static helpers around Google Sign-In: building a client that asks for email, profile and two
 * Drive scopes, signing out, signing in silently, and reading the result of an interactive sign-in
 * intent. Sign-out and silent sign-in report through optional callbacks, either at once when the
 * task has already succeeded, or later through success and failure listeners.
 */
package com.tormetia.leader.utils;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class GoogleManager {

	public static GoogleSignInClient buildGoogleSignInClient(Context context) {
		// A new client is built on each call; the Drive file and app-folder scopes are requested
		// together with the default sign-in.
		GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
			.requestEmail()
			.requestProfile()
			.requestScopes(
				Drive.SCOPE_FILE,
				Drive.SCOPE_APPFOLDER)
			.build();
		return GoogleSignIn.getClient(context, options);
	}

	public static void googleSignOut(Context context, OnGoogleSignOutCompleted googleSignOutCompleted) {
		Task<Void> signOutTask = GoogleManager.buildGoogleSignInClient(context).signOut();
		// An already successful task is reported synchronously, before this method returns;
		// otherwise the listeners report later.
		if (signOutTask.isSuccessful()) {
			if (googleSignOutCompleted != null) {
				googleSignOutCompleted.signOutCompleted(null);
			}
		} else {
			signOutTask.addOnSuccessListener(new OnSuccessListener<Void>() {
				@Override
				public void onSuccess(Void aVoid) {
					if (googleSignOutCompleted != null) {
						googleSignOutCompleted.signOutCompleted(null);
					}
				}
			});

			signOutTask.addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(Exception exception) {
					if (googleSignOutCompleted != null) {
						googleSignOutCompleted.signOutCompleted(exception);
					}
				}
			});
		}
	}

	public static void googleSilentSignIn(Context context, OnGoogleSilentSignInCompleted googleSilentSignInCompleted) {
		Task<GoogleSignInAccount> silentSignInTask = GoogleManager.buildGoogleSignInClient(context).silentSignIn();
		if (silentSignInTask.isSuccessful()) {
			if (googleSilentSignInCompleted != null) {
				googleSilentSignInCompleted.silentSignInCompleted(silentSignInTask.getResult(), null);
			}
		} else {
			silentSignInTask.addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
				@Override
				public void onSuccess(GoogleSignInAccount googleSignInAccount) {
					if (googleSilentSignInCompleted != null) {
						googleSilentSignInCompleted.silentSignInCompleted(googleSignInAccount, null);
					}
				}
			});

			silentSignInTask.addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(Exception e) {
					// SIGN_IN_REQUIRED is turned into a null exception, so the callback gets
					// (null, null) when nobody is signed in and an exception only for other
					// failures.
					if (e instanceof ApiException && ((ApiException) e).getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
						e = null;
					}
					if (googleSilentSignInCompleted != null) {
						googleSilentSignInCompleted.silentSignInCompleted(null, e);
					}
				}
			});
		}
	}

	/**
	 * Passes the result intent of an interactive sign-in to GoogleSignIn and returns its task for
	 * the account.
	 */
	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent intent) {
		return GoogleSignIn.getSignedInAccountFromIntent(intent);
	}

	public interface OnGoogleSignOutCompleted {
		void signOutCompleted(Exception e);
	}

	public interface OnGoogleSilentSignInCompleted {
		void silentSignInCompleted(GoogleSignInAccount account, Exception e);
	}
}
