/*
 * Sends one text message through the platform SmsManager and reports the outcome through two Event
 * callbacks. sendSMS registers two broadcast receivers on the application context: one for the
 * sent-status broadcast and one for the delivery broadcast. It then hands the message to
 * SmsManager with pending intents that fire those broadcasts. The sent receiver runs the success
 * event on RESULT_OK and the failure event on the listed errors, while the delivery receiver runs
 * the failure event on RESULT_CANCELED. Each of these ending cases unregisters both receivers, and
 * sendSMSToConfirmReward is a static shortcut that raises isSending and starts a send.
 */
package braveNia.game.Core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.widget.Toast;

import braveNia.game.android.Static;

public class SMSSender {
	BroadcastReceiver send;
	BroadcastReceiver delivered;
	private String data;
	private String destinationAddress;
	private Event sendSuccessAction;
	private Event sendFailAction;
	/**
	 * Set to true by sendSMSToConfirmReward; nothing in this class resets it.
	 */
	public static boolean isSending = false;
	/**
	 * Receives a failure message when sendSMS throws before the message is handed off.
	 */
	public static String sInfo = "";
	public static String DAUSO_NAP_VANG;
	public static String TIEN_NAP_VANG;
	public static String DAUSO_LUUDIEM;
	public static String TIEN_LUU_DIEM;
	public static String CUPHAP;
	/**
	 * Keeps the success event of this sender from running more than once.
	 */
	private boolean isFinish = false;

	public SMSSender(String data, String destination, Event sendSuccessAction,
			Event sendFailAction) {
		this.data = data;
		destinationAddress = destination;
		this.sendSuccessAction = sendSuccessAction;
		this.sendFailAction = sendFailAction;
		isFinish = false;
	}

	public void sendSMS() {
		try {
			String SENT = "SMS_SENT";
			String DELIVERED = "SMS_DELIVERED";

			// Both pending intents broadcast fixed action strings that match the IntentFilters
			// registered below; the receivers are registered before sendTextMessage so that the
			// result broadcast has a listener.
			PendingIntent sentPI = PendingIntent.getBroadcast(Static.App, 0,
					new Intent(SENT), 0);

			PendingIntent deliveredPI = PendingIntent.getBroadcast(Static.App,
					0, new Intent(DELIVERED), 0);

			// ---when the SMS has been sent---
			send = new BroadcastReceiver() {
				@Override
				public void onReceive(Context arg0, Intent arg1) {
					switch (getResultCode()) {
					case Activity.RESULT_OK:
						// A repeated RESULT_OK broadcast is ignored once isFinish is set, so the
						// success event runs at most once.
						if (!isFinish) {
							Toast.makeText(Static.App.getBaseContext(),
									"Đang gửi tin nhắn", Toast.LENGTH_SHORT)
									.show();
							sendSuccessAction.action();
							isFinish = true;
							unregisterReceiver();
						}
						break;
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						Toast.makeText(Static.App.getBaseContext(),
								"Generic failure", Toast.LENGTH_SHORT).show();
						sendFailAction.action();
						unregisterReceiver();
						break;
					case SmsManager.RESULT_ERROR_NO_SERVICE:
						Toast.makeText(Static.App.getBaseContext(),
								"No service", Toast.LENGTH_SHORT).show();
						sendFailAction.action();
						unregisterReceiver();
						break;
					case SmsManager.RESULT_ERROR_NULL_PDU:
						Toast.makeText(Static.App.getBaseContext(), "Null PDU",
								Toast.LENGTH_SHORT).show();
						sendFailAction.action();
						unregisterReceiver();
						break;
					// Radio off fails silently, with no toast.
					case SmsManager.RESULT_ERROR_RADIO_OFF:
						sendFailAction.action();
						unregisterReceiver();
						break;
					}
				}
			};
			Static.App.registerReceiver(send, new IntentFilter(SENT));

			// ---when the SMS has been delivered---
			delivered = new BroadcastReceiver() {
				@Override
				public void onReceive(Context arg0, Intent arg1) {
					switch (getResultCode()) {
					// A successful delivery does nothing, because success was already signalled by
					// the sent receiver.
					case Activity.RESULT_OK:
						break;
					case Activity.RESULT_CANCELED:
						Toast.makeText(Static.App.getBaseContext(),
								"Gửi tin nhắn không thành công",
								Toast.LENGTH_SHORT).show();

						sendFailAction.action();
						unregisterReceiver();
						break;
					}
				}
			};
			Static.App.registerReceiver(delivered, new IntentFilter(DELIVERED));

			SmsManager sms = SmsManager.getDefault();
			String address = destinationAddress;

			System.out.println("address:" + address + " data:" + data);
			// A null service-centre address makes SmsManager use the device default.
			sms.sendTextMessage(address, null, data, sentPI, deliveredPI);
		} catch (Exception ex) {

			// Any exception here goes straight to the failure event, without waiting for a
			// broadcast.
			sInfo = "Gửi tin nhắn không thành công!";
			sendFailAction.action();
		}
	}

	/**
	 * Both receivers are removed together, so whichever receiver finishes first also stops the
	 * other.
	 */
	private void unregisterReceiver() {
		Static.App.unregisterReceiver(send);
		Static.App.unregisterReceiver(delivered);
	}

	public static void sendSMSToConfirmReward(String sms,
			String destinationAddress, Event actionAfterConfirm,
			Event actionFailAfterConfirm) {
		isSending = true;
		SMSSender sender = new SMSSender(sms, destinationAddress,
				actionAfterConfirm, actionFailAfterConfirm);
		sender.sendSMS();
	}

}
