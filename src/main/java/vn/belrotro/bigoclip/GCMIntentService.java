/*
 * GCM intent service that handles registration, unregistration, incoming messages and errors. Each
 * of these events is shown through CommonUtilities.displayMessage. Registration, message and error
 * events are also forwarded to one of three static listeners when that listener is set.
 * Registration and unregistration are reported to the app server through ServerUtilities together
 * with CommonUtilities.APP_ID. An incoming message becomes a notification that opens the app's
 * launch intent, built in a style that depends on the OS version, and the text is then passed to
 * the message listener.
 */
package vn.belrotro.bigoclip;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.Arrays;
import java.util.List;

import vn.belrotro.bigoclip.gcm.CommonUtilities;
import vn.belrotro.bigoclip.gcm.Controller;
import vn.belrotro.bigoclip.gcm.ServerUtilities;
import vn.belrotro.bigoclip.util.Utils;

public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = GCMIntentService.class.getSimpleName();
	private static final String VMG_SENDER_ID = "999999";

	/**
	 * These listeners are static, so one set from an activity is shared by whichever service
	 * instance handles an event. A null listener means no callback is made.
	 */
	private static GCMIntentService.OnMessageReceived messageListener;
	private static GCMIntentService.OnRegistrationIdReceived registrationIdListener;
	private static GCMIntentService.OnErrorReceived errorListener;

	String pendingTitle = "";
	String pendingBody = "";
	
	/**
	 * Constructor
	 * 
	 */
	public GCMIntentService() {			
		// GCMBaseIntentService receives this as the sender id whose messages the service accepts.
		super(VMG_SENDER_ID); 
	}

	/**
	 * Method called on device registered
	 * */
	@Override
	protected void onRegistered(Context context, String registrationId) {
		// The registration id is shown first, then given to the listener, then sent to the server.
		CommonUtilities.displayMessage(context,
				getString(R.string.gcm_registered, registrationId));

		//If a Listener has been set, pass the registration ID to it
		if(registrationIdListener != null)
			registrationIdListener.onReceived(registrationId);

		// Registration is reported to the app server along with the app id; unregister below
		// passes the same value.
		ServerUtilities.register(context, registrationId, CommonUtilities.APP_ID);
	}

	/**
	 * Method called on device un registred
	 * */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		CommonUtilities.displayMessage(context, getString(R.string.gcm_unregistered));
		ServerUtilities.unregister(context, registrationId, CommonUtilities.APP_ID);

	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onMessage(Context context, Intent intent) {			
			// This default text is kept when the "gcm.notification.body" extra is absent, because
			// getStringExtra then returns null, toString throws, and the catch leaves the default
			// in place.
			String message = getString(R.string.new_message);
			try {
				message = intent.getStringExtra("gcm.notification.body").toString();
			} catch (Exception e) {
				
			}
			
			CommonUtilities.displayMessage(context, message);
				
			String title = pendingTitle;
			String mess = pendingBody;
			try {
				@SuppressWarnings("deprecation")
				int currentapiVersion = android.os.Build.VERSION.SDK_INT;
				int icon = R.drawable.vmgcore_icon;
				long when = System.currentTimeMillis();
				// Used as the PendingIntent request code, drawn from Utils.random(0, 32767).
				int messageID = Utils.random(0, 32767);
				String tickerText =  context.getString(R.string.app_name);
				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
				// Below Jelly Bean a plain notification is built. From Jelly Bean on, a
				// BigTextStyle lets a long message show in full when the notification is expanded.
				if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
					mBuilder = mBuilder.setSmallIcon(icon)
							.setTicker(tickerText)
							.setWhen(when)
							.setAutoCancel(true)
							.setDefaults(Notification.DEFAULT_ALL)
							.setContentTitle(tickerText)
							.setContentText(message);
				
				} else {
					mBuilder.setSmallIcon(icon);
					mBuilder.setTicker(tickerText);
					mBuilder.setWhen(when);
					mBuilder.setAutoCancel(true);
					mBuilder.setContentTitle(tickerText);
					mBuilder.setDefaults(Notification.DEFAULT_ALL);
					mBuilder.setContentText(message);

					NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
					bigTextStyle.bigText(message);
					
					mBuilder.setStyle(bigTextStyle);
				}
				
				boolean bRequestReceiver = false;
				try 
				{
					// Checks whether this app is in front. On Lollipop and later it reads the
					// first running process and, if that process is foreground, takes its first
					// package name. Earlier versions read the top activity of the top task. Any
					// exception leaves bRequestReceiver false.
					ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
					String activityName = "";
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
					{
						List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
						ActivityManager.RunningAppProcessInfo runningAppProcessInfo = procInfos.get(0);
						
						 if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) 
						 {
							 activityName =  Arrays.asList(runningAppProcessInfo.pkgList).get(0);
						 }
						 else
						 {
							 activityName = "";
						 }
					}
					else
					{
						List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
						activityName = taskList.get(0).topActivity.getPackageName();
					}
					
				
					 
				   if (activityName.equalsIgnoreCase(getPackageName()))
				   {
					   bRequestReceiver = true;
				   }
				}
				catch (Exception ex)
				{
					
				}
				
				// Tapping the notification opens the app's launch intent. FLAG_CANCEL_CURRENT
				// cancels any matching existing PendingIntent before this one is created.
				PendingIntent contentIntent = PendingIntent.getActivity(context, messageID, 
						context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), 
						PendingIntent.FLAG_CANCEL_CURRENT);
				
				mBuilder.setContentIntent(contentIntent);
			
				Notification notify = mBuilder.build();
					
				if (notify != null)
				{
					NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					// The id is fixed at 0, so a new message replaces the notification already
					// posted under id 0.
					notificationManager.notify(0, notify);
					
					Controller c = new Controller();
					c.acquireWakeLock(context);
					c.releaseWakeLock();
					
				}
			}
			catch (Exception ex)
			{
				
			}
			
		// The listener still gets the text when building or posting the notification failed,
		// because that block swallows its exceptions.
		if (messageListener != null)
		{
			messageListener.onReceived(message);		
		}
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {		
	}

	@Override
	public void onError(Context context, String errorId) {		
		// The listener hears about the error before it is displayed.
		if(errorListener != null)
		{
			errorListener.OnError(errorId);
		}
			
		CommonUtilities.displayMessage(context, getString(R.string.gcm_error, errorId));
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {

		CommonUtilities.displayMessage(context, getString(R.string.gcm_recoverable_error, errorId));
		// The superclass return value decides whether the library retries.
		return super.onRecoverableError(context, errorId);
	}
	
	public interface OnRegistrationIdReceived{
		public void onReceived(String regId);
	}
	
	public interface OnMessageReceived{
		public void onReceived(String message);
	}
	
	public static OnRegistrationIdReceived getOnRegistrationIdReceived() {
		return registrationIdListener;
	}

	/**
	 * Set the registration ID listener
	 * @param registrationIdListener
	 */
	public static void setOnRegistrationIdReceived(OnRegistrationIdReceived registrationIdListener) {
		// Replaces any earlier listener; passing null stops registration callbacks.
		GCMIntentService.registrationIdListener = registrationIdListener;
	}
	
	public static OnMessageReceived getOnMessageReceived() {
		return messageListener;
	}

	/**
	 * Set the message listener
	 * @param messageListener
	 */
	public static void setOnMessageReceived(OnMessageReceived messageListener) {
		// Replaces any earlier listener; passing null stops message callbacks.
		GCMIntentService.messageListener = messageListener;
	}
	
	public interface OnErrorReceived{
		public void OnError(String errorId);
	}
	
	public static OnErrorReceived getOnErrorReceived() {
		return errorListener;
	}

	/**
	 * Set the error listener
	 * @param errorListener
	 */
	public static void setOnErrorReceived(OnErrorReceived errorListener) {
		// Replaces any earlier listener; passing null stops error callbacks.
		GCMIntentService.errorListener = errorListener;
	}

	
	
	
	// this method allows to check if app is running
	public boolean checkRunningapp ()
	 {
		 ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        // Only the first entry of the task list is compared with this package, so true means one
        // of this app's activities is on top.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(Integer.MAX_VALUE);
        if (taskList.get(0).topActivity.getPackageName().equalsIgnoreCase(getPackageName()))
          return true;
        return false;
	 }
}
