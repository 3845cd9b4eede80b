/*
 * Connects Google Sign-In and incoming link intents to the game's JavaScript layer. Each result
 * becomes a call string such as cc.CGooAccount.gooSignInCallback(...), which runOnGLThread passes
 * to Cocos2dxJavascriptJavaBridge.evalString. init must run before signIn or signOut because it
 * creates the sign-in client. The context is cast to Activity and Cocos2dxActivity, so it must be
 * one. signIn either reports the stored account or starts an activity whose result returns through
 * onActivityResult.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import r0.b_2;
import t1.d_2;
import t1.i_2;

public class GoogleSDK extends SDKClass implements AccountInterface{
	static final String TAG = "GoogleSDK";
	/**
	 * Request code passed to startActivityForResult in signIn. onActivityResult ignores results
	 * that carry any other code.
	 */
	private static final int RC_SIGN_IN = 9001;

    private GoogleSignInClient mGoogleSignInClient;

    // Escapes a value placed inside a single-quoted JS string literal
    private static String escapeJs(String value) {
    	// Null passes through, and String.format then writes the text null inside the quotes.
    	if(value == null)
    		return null;
    	// Backslashes are doubled first, so the backslashes added later for quotes and line breaks
    	// are not doubled again. For example, O'Neil becomes O\'Neil.
    	return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Builds the JS callback on the GL thread. A non-null account gives four escaped, quoted
     * arguments. A null account gives a call with no arguments, which is how failure reaches JS.
     */
    private void updateAccount(final GoogleSignInAccount signedInAccount) {
    	Log.e("NativeLog", "-------------------GoogleSDK.updateAccount");
    	if(signedInAccount != null)
    		Log.e("NativeLog", signedInAccount.m());
    	((Cocos2dxActivity) this.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	String str = null;
            	if(signedInAccount != null)
            		str = String.format("cc.CGooAccount.gooSignInCallback(\'%s\',\'%s\',\'%s\',\'%s\')", 
            				escapeJs(signedInAccount.r())
            				, escapeJs(signedInAccount.s())
            				, escapeJs(signedInAccount.j())
            				, escapeJs(signedInAccount.m())
            				);
            			else
            				str = "cc.CGooAccount.gooSignInCallback()";
            		Cocos2dxJavascriptJavaBridge.evalString(str);
            	}
            });
    }


	@Override
	public void init(Context a_Context) {
		super.init(a_Context);
		Log.e("NativeLog", "-------------------GoogleSDK.init");

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.l)
                .b()
                .a();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(a_Context, gso);
	}



	@Override
	public void setGLSurfaceView(GLSurfaceView a_GLSurfaceView) {

	}

	@Override
	public void signIn() {
		Log.e("NativeLog", "-------------------GoogleSDK.signIn");
        // Check for existing Google Sign In account, if the user is already signed in
        // the GoogleSignInAccount will be non-null.
        GoogleSignInAccount account =GoogleSignIn.getLastSignedInAccount(getContext());
        // With no stored account, the sign-in UI is launched and the JS callback waits for
        // onActivityResult. Otherwise the stored account is reported at once, with no UI.
        if(account == null) {
        	Log.d(TAG, "account null");
        	Intent signInIntent = mGoogleSignInClient.v();
        	((Activity)getContext()).startActivityForResult(signInIntent, RC_SIGN_IN);
        }else {
        	updateAccount(account);
        }
		
	}
	@Override
	public void signOut() {
		Log.e("NativeLog", "-------------------GoogleSDK.signOut");
		// The listener runs on completion without checking the task, so JS gets gooSignOutCallback
		// whatever the outcome.
		mGoogleSignInClient.x().b((Activity)getContext(), new d_2<Void>() {
   		
    	@Override
    	public void onComplete(i_2<Void> task) {
    		
    		((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                	String str = "cc.CGooAccount.gooSignOutCallback()";
            		Cocos2dxJavascriptJavaBridge.evalString(str);
            	}
            });
    		
	    }
	  });
	}
	
	@Override
	public void onConfigurationChanged(Configuration newCfg) {

	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	Log.e("NativeLog", "-------------------GoogleSDK.onActivityResult");
		// The superclass sees every result first; only RC_SIGN_IN is handled here.
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == RC_SIGN_IN) {
			i_2<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
			Log.d(TAG, "handleSignInResult:"+task.p());
			try {
				// A b_2 thrown here is caught below and turned into updateAccount(null), so JS
				// still gets a callback.
				GoogleSignInAccount account = task.m(b_2.class);
				Log.d(TAG, "handleSignInResult:"+account.r());
				updateAccount(account);
			} catch (b_2 e) {
	            Log.w(TAG, "handleSignInResult:error  " + e.b());
	            updateAccount(null);
			}
		}
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		Uri data = intent.getData();
		// Intents with no data URI are ignored, and no JS call is made.
		if(data != null) {
			Log.i("ActivityMY", "App Link Target URL: " + data.toString());
			final String action = intent.getAction();
			// This is null when the URI has no r query parameter, and escapeJs passes that null on
			// to the format.
			final String target = data.getQueryParameter("r");
			
			Log.e("NativeLog", "-------------------GoogleSDK.onResume");

			((Cocos2dxActivity) this.getContext()).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                	String str = null;
                		// The fourth argument is always an empty string.
                		str = String.format("cc.CGooAccount.UriCallback(\'%s\',\'%s\',\'%s\',\'%s\')", 
                				escapeJs(data.toString())
                				, escapeJs(target)
                				, escapeJs(action)
                				, ""
                				);
                	Cocos2dxJavascriptJavaBridge.evalString(str);
                }
            });
		}
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResume() {
		Cocos2dxActivity mainActivity = (Cocos2dxActivity) getContext();
		mainActivity.getIntent();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void onBackPressed() {
	}

 
}
