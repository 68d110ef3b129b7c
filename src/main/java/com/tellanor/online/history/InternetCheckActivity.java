/*
 * Gate screen that opens MainActivity only when the device has a connected network and a
 * launchable app for a fixed package name. Otherwise it shows the refresh button and a toast, and
 * onRefreshClick repeats the same check when asked. Both checks run fresh on every call; only the
 * package result is kept, in whatsappStatus.
 */
package com.tellanor.online.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.List;

public class InternetCheckActivity extends Activity{
	boolean whatsappStatus;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.internet_check_activity);
		Button refresh=(Button)findViewById(R.id.refresh);
		whatsappStatus=isPackageInstalled(getApplicationContext());
		if(isNetworkAvailable() && whatsappStatus){
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(i);
			finish();
		}
		else{
			refresh.setVisibility(View.VISIBLE);
			// When both checks fail, the missing-package message is the one shown, because it is
			// tested first.
			if(!whatsappStatus){
				Toast.makeText(getApplicationContext(), "No Whatsapp found", Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(getApplicationContext(), "Network is NOT available", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	/**
	 * Repeats the onCreate check; on success it hides the button before leaving.
	 */
	public void onRefreshClick(View v){
		Button refresh=(Button)findViewById(R.id.refresh);
		whatsappStatus=isPackageInstalled(getApplicationContext());
		if(isNetworkAvailable() && whatsappStatus){
			refresh.setVisibility(View.INVISIBLE);
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(i);
			finish();
		}
		else{
			refresh.setVisibility(View.VISIBLE);
			if(!whatsappStatus){
				Toast.makeText(getApplicationContext(), "No Whatsapp found", Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(getApplicationContext(), "Network is NOT available", Toast.LENGTH_SHORT).show();
			}
		}
	}
	 private boolean isNetworkAvailable() {
	        ConnectivityManager connectivityManager 
	              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	        // getActiveNetworkInfo returns null when there is no active network, so the null check
	        // must come first.
	        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	    }
	 public boolean isPackageInstalled(Context context) {
		    boolean installed = false;
		    PackageManager pkManager = context.getPackageManager();
		    String uri = "com.whatsapp";
		 
		    // The launch intent is null when the package is absent or has no launcher entry. A
		    // non-null intent is then confirmed by resolving it to at least one activity.
		    Intent intent = pkManager.getLaunchIntentForPackage(uri);
		    if (intent != null) {
		      List<ResolveInfo> list = pkManager.queryIntentActivities(intent,
		          PackageManager.MATCH_DEFAULT_ONLY);
		      if (list.size() > 0) {
		        installed = true;
		      } else {
		        installed = false;
		      }
		    } else {
		      installed = false;
		    }
		    return installed;
		  }
}
