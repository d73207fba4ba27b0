/*
 * Sells in-game purchases through the GameInterface billing SDK and keeps their results on the
 * device. initSms loads the purchase tables from a bundled raw resource, then restores saved
 * purchase state from a record store. into_Message stores the chosen type in messageType and posts
 * a doBilling call. The shared billingCallback reads messageType to credit jinbi or baoshi, mark
 * the type bought and persist the state. isJifei blocks a second request while one is still
 * waiting for its callback.
 */
package com.taldetec.chongjijiangsichao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.cmgame.billing.api.GameInterface;

import com.alvelor.debug.DebugCode4;
import com.alvelor.debug.DebugCode5;
import com.alvelor.debug1.DebugCode2;
import com.cydetia.microedition.rms.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class AndSms {

	/**
	 * True from the moment into_Message posts a billing request until billingCallback receives any
	 * result code, so only one request is outstanding at a time.
	 */
	public static boolean isJifei = false;

	public static final byte GAME_STATE_SMS = 100;
	private static final String MES_FILE = "ms.bin";
	private static final byte MESSAGE_TYPE_COUNT = 14;

	/**
	 * Billing codes indexed by purchase type; into_Message passes billingName[kind] to doBilling,
	 * so kind must stay below 14.
	 */
	static String[] billingName = { "001", "002", "003", "004", "005", "006",
		"007", "008", "009", "010", "011", "012", "013", "014"};
	
	private static String[] encryptedNames;// 各短信密文
	private static String[] passWord;// 各短信密码
	private static String[] decryptedNames;// 各短信明文
	private static String[] strContents;// 各短信文本
	private static int[] intCount;// 购买多少个道具或提供多少量的资源
	private static int[] intPrice;// 价格
	private static int[] intMoney;// 提供的金币量
	private static int[] intExp;// 提供的经验值
	private static int[] intLevel;// 提供的等级量
	private static String[] strTexts;// ingame提示文字
	public static String[] str_About;
	public static String[] strRecommand;
	public static String[] strGamelist;
	public static boolean QQ_FLAG=false;
	
	//Tip 展示
	private static boolean isShowSmsTitle;
	
	private static final boolean isShowPrint = false;
	private static final String STR_RMS = "";
	
	public static AndSms andSms;

	private AndSms() {
		DebugCode5.logic5();
	}
	
	
	
	public static final int TYPE_BUY_JIN0 = 0;
	public static final int TYPE_BUY_bao0 = 1;
	public static final int TYPE_BUY_JIN1 = 2;
	public static final int TYPE_BUY_bao1 = 3;
	public static final int TYPE_BUY_JIN2 = 4;
	public static final int TYPE_BUY_bao2 = 5;
	public static final int TYPE_BUY_JIN3 = 6;
	public static final int TYPE_BUY_bao3 = 7;
	public static final int TYPE_BUY_JIN4 = 8;
	public static final int TYPE_BUY_bao4 = 9;
	public static final int TYPE_BUY_dalibao = 10;
	
	/**
	 * Must run before any purchase so the text tables and the saved isHavaBuy and sendCount values
	 * are loaded; it also clears a lock left from an earlier request.
	 */
	public static void initSms() {
		DebugCode5.logic5();
		andSms = new AndSms();
		andSms.initMessage();
		isJifei = false;
	}

	public void initMessage() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		readMessageInfo();
		readMessageData();
	}

	/**
	 * Returns true only when a billing request was posted. With forean true, a type already in
	 * isHavaBuy is skipped and nothing is sent; with forean false, a request is sent on every
	 * call. Nothing is sent while isJifei is set.
	 */
	public static boolean into_Message(final int kind, final boolean forean) {
		
		boolean hasSend = false;

		DebugCode5.logic5();
		// Resets the send flags and sets messageType before the request, because the callback
		// credits whichever type messageType holds when it runs.
		isSending = false;
		isSendSuccess = false;
		isSendFailed = false;
		messageType = (byte) kind;
		if (!isJifei) {
			if (forean) {
				if (isHavaBuy[kind]) {
					isJifei = false;
				} else {
					isJifei = true;
					handler.post(new Runnable() {

						@Override
						public void run() {
							// The third argument is the inverse of forean, so a one-time purchase
							// (forean true) passes false here.
							GameInterface.doBilling(BFFAActivity.bffa, true, !forean, billingName[kind], null, billingCallback);
						}
					});
					hasSend = true;
				}
			} else {
				isJifei = true;
				handler.post(new Runnable() {

					@Override
					public void run() {
						GameInterface.doBilling(BFFAActivity.bffa, true, !forean, billingName[kind], null, billingCallback);
					}
				});
				hasSend = true;
			}
		}
		return hasSend;
	}
	
	/**
	 * Code 1 counts as success; 2 and every other code go through the cancel path, and each branch
	 * clears isJifei so the next purchase can start.
	 */
	static GameInterface.IPayCallback billingCallback = new GameInterface.IPayCallback() {
		 
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			   switch (resultCode) {
			    case 1:
			    	isJifei = false;
			  		sendSuccessLogic();
			  		// sendSuccessLogic has already saved once; this saves again after the count
			  		// and bought flag change. sendCount is a byte, so after 127 purchases of one
			  		// type it wraps to -128.
			  		sendCount[messageType]++;
					isHavaBuy[messageType] = true;
			  		saveMessageData();
			        break;
			    case 2:
			    	isJifei = false;
			    	sendMessageCancel();
			        break;
			    default:
			    	isJifei = false;
			    	sendMessageCancel();
			        break;

			   }
		}
	};
	public static int DoLength;
	public static String[][] DoString = new String[8][2],
			TempDoString = new String[8][2];
	// 表示各短信类型
	public static byte messageType;
	/**
	 * Persisted by saveMessageData; into_Message reads it to skip types that were already bought.
	 */
	public static boolean[] isHavaBuy = new boolean[MESSAGE_TYPE_COUNT];
	public static boolean isDemoEnd = false;
	private static int KEY_NONE = -1;
	/**
	 * Evaluates to 6, and KEY_CANCEL below to 7.
	 */
	private static int KEY_SELECT = -1 + 7;
	private static int KEY_CANCEL = -1 + 8;
	
	/**
	 * Reads the result code without using it and unregisters itself, so each registration handles
	 * one broadcast.
	 */
	private static BroadcastReceiver sendMessage = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			this.getResultCode();
			context.unregisterReceiver(this);
		}
	};

	private static long sendDelayTimer = 0;

	private static byte[] sendCount = new byte[MESSAGE_TYPE_COUNT];
	
	private static boolean isSending = false;
	private static boolean isSendSuccess = false;
	private static boolean isSendFailed = false;
	
	private static byte gameTime = 0;

	/**
	 * The Handler binds to the looper of the thread that first loads this class, and the billing
	 * Runnables run there.
	 */
	public static Handler handler = new Handler();
	public static int baoshi=0,jinbi=0;

	/*
	 * 短信查看、恢复短信信息
	 */
	private void readMessageInfo() {
		DebugCode5.logic5();
		try {
			DataInputStream in;
			int len;

			in = getFileStream(MES_FILE);
			// Each table in ms.bin is an int count followed by that many entries. The tables must
			// be read in exactly this order.
			len = in.readInt();
			encryptedNames = new String[len];
			for (int i = 0; i < len; i++) {
				encryptedNames[i] = in.readUTF();
			}

			// 读密码
			len = in.readInt();
			passWord = new String[len];
			decryptedNames = new String[len];
			for (int i = 0; i < len; i++) {
				passWord[i] = in.readUTF();
				// Decrypts by index into encryptedNames, so the password table must not be longer
				// than the name table.
				decryptedNames[i] = strDecrypt(encryptedNames[i], passWord[i]);
			}

			// 读短信文本
			len = in.readInt();
			strContents = new String[len];
			for (int i = 0; i < len; i++) {
				strContents[i] = in.readUTF();
			}

			// 购买多少个道具或提供多少量的资源
			len = in.readInt();
			intCount = new int[len];
			for (int i = 0; i < len; i++) {
				intCount[i] = in.readInt();
			}

			// 价格
			len = in.readInt();
			intPrice = new int[len];
			for (int i = 0; i < len; i++) {
				intPrice[i] = in.readInt();
			}

			// 提供的金币量
			len = in.readInt();
			intMoney = new int[len];
			for (int i = 0; i < len; i++) {
				intMoney[i] = in.readInt();
			}

			// 提供的经验值
			len = in.readInt();
			intExp = new int[len];
			for (int i = 0; i < len; i++) {
				intExp[i] = in.readInt();
			}
			// 提供的等级量
			len = in.readInt();
			intLevel = new int[len];
			for (int i = 0; i < len; i++) {
				intLevel[i] = in.readInt();
			}

			len = in.readInt();
			strTexts = new String[len];
			for (int i = 0; i < len; i++) {
				strTexts[i] = in.readUTF();
			}
			
			len = in.readInt();
			str_About = new String[len];
			for (int i = 0; i < len; i++) {
				str_About[i] = in.readUTF();
			}
			len = in.readInt();
			strRecommand = new String[len];
			for (int i = 0; i < len; i++) {
				strRecommand[i] = in.readUTF();
			}
			len = in.readInt();
			strGamelist = new String[len];
			for (int i = 0; i < len; i++) {
				strGamelist[i] = in.readUTF();
			}
			
			// If any read throws, the catch below stops loading, and every table not yet assigned
			// keeps its earlier value, which is null on first load.
			QQ_FLAG = in.readBoolean();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	// 字符串解密成为明文
	private static final String strDecrypt(String content, String password) {
		// XORs every content byte with each password byte in turn, which equals one XOR with all
		// password bytes combined; with password bytes 0x01 and 0x03, each byte is XORed with
		// 0x02. Both strings pass through the platform default charset.
		byte[] cont = content.getBytes();
		byte[] pass = password.getBytes();
		int count = cont.length;
		for (int i = 0; i < count; i++) {
			for (int j = 0; j < pass.length; j++) {
				cont[i] = (byte) (cont[i] ^ pass[j]);
			}
		}
		return new String(cont);
	}

	private static boolean isMessagePass(int index) {
		DebugCode5.logic5();
		return true;
	}

	
	public static final DataInputStream getFileStream(String fileName) 
			throws Exception {
		DebugCode5.logic5();
		// 按去掉扩展名后的文件名查找资源id
		Class<R.drawable> res = R.drawable.class;
		// Strips the extension, so "ms.bin" looks up the resource field named "ms"; a name without
		// a dot makes substring throw.
		String tmp2 = fileName.substring(0, fileName.lastIndexOf("."));
		Field tmp = res.getDeclaredField(tmp2);
		// The field is static, so the argument is ignored and the generated resource id is
		// returned.
		int id = tmp.getInt(tmp2);
		InputStream is = BFFAActivity.bffa.getResources().openRawResource(id);
		DataInputStream s = new DataInputStream(is);
		return s;

	}

	// 保存与该类有关的数据信息
	public static void saveMessageData() {
		// Opening without create throws or returns null when the store does not exist; both cases
		// lead to creating it.
		RecordStore record = null;
		try {
			record = RecordStore.openRecordStore(STR_RMS, false);
		} catch (Exception e) {}
		if (record == null) {
			record = RecordStore.openRecordStore(STR_RMS, true);
			// Adds a one-byte placeholder so that record 1 exists for the setRecord call below to
			// overwrite.
			byte[] temp = new byte[1];
			record.addRecord(temp, 0, temp.length);
		}
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			try {
				// Layout: isDemoEnd, 14 bought flags, 14 count bytes, then jinbi and baoshi as
				// ints, which is 37 bytes in all; readMessageData must read the same fields in the
				// same order.
				dos.writeBoolean(isDemoEnd);
				for (int i = 0; i < MESSAGE_TYPE_COUNT; i++) {
					dos.writeBoolean(isHavaBuy[i]);
				}
				for (int i = 0; i < MESSAGE_TYPE_COUNT; i++) {
					dos.writeByte(sendCount[i]);
				}
				dos.writeInt(jinbi);
				dos.writeInt(baoshi);
				
			} catch (IOException e){}
			dos.close();
			byte[] sav = bos.toByteArray();
			// Always overwrites record 1, the only record this class reads back.
			record.setRecord(1, sav, 0, sav.length);
			record.closeRecordStore();
			bos.close();
		}catch (Exception e) {}
	}

	// 读取与该类有关的数据信息
	private void readMessageData() {
		DebugCode2.logic3();
		DebugCode4.logic1();
		DebugCode5.logic5();
		// Throws or returns null on the first run before anything is saved; in the null case the
		// defaults (false, 0) remain.
		RecordStore record = RecordStore.openRecordStore(STR_RMS, false);
		DebugCode5.logic5();
		try {
			if (record != null) {
				byte[] load = record.getRecord(1);
				ByteArrayInputStream bis = new ByteArrayInputStream(load);
				DataInputStream dis = new DataInputStream(bis);
				isDemoEnd = dis.readBoolean();
				for (int i = 0; i < MESSAGE_TYPE_COUNT; i++) {
					isHavaBuy[i] = dis.readBoolean();
				}
				for (int i = 0; i < MESSAGE_TYPE_COUNT; i++) {
					sendCount[i] = dis.readByte();
				}
				jinbi=dis.readInt();
				baoshi=dis.readInt();
				dis.close();
				record.closeRecordStore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	//取消短信发送时的处理
	public void smsCancel() {
	}
	
	
	//短信发送失败的处理
	public void smsFail() {
	}
	
	
	//短信发送成功跟随的调用
	public void smsOK(String cost) {
	}
	
	//短信发送成功调用
	public static void sendSuccessLogic() {
		// 购买增加道具
		switch (messageType) {
		// Even types below 10 add jinbi and odd ones add baoshi; type 3, for example, adds 10
		// baoshi.
		case TYPE_BUY_JIN0:
			jinbi = jinbi + 10;
			break;
		case TYPE_BUY_bao0:
			baoshi = baoshi + 2;
			break;
		case TYPE_BUY_JIN1:
			jinbi = jinbi + 250;
			break;
		case TYPE_BUY_bao1:
			baoshi = baoshi + 10;
			break;
		case TYPE_BUY_JIN2:
			jinbi = jinbi + 600;
			break;
		case TYPE_BUY_bao2:
			baoshi = baoshi + 25;
			break;
		case TYPE_BUY_JIN3:
			jinbi = jinbi + 1500;
			break;
		case TYPE_BUY_bao3:
			baoshi = baoshi + 100;
			break;
		case TYPE_BUY_JIN4:
			jinbi = jinbi + 2500;
			break;
		case TYPE_BUY_bao4:
			baoshi = baoshi + 200;
			break;
		// The only type that credits both values, 300 baoshi and 5000 jinbi.
		case TYPE_BUY_dalibao:
			baoshi = baoshi + 300;
			jinbi = jinbi + 5000;
			break;
		// Types 11 to 13 credit nothing but are still saved below.
		default:
			break;
		}
		
		saveMessageData();
	}
	
	//短信发送取消或失败
	public static void sendMessageCancel() {
		switch (messageType) {
		case TYPE_BUY_JIN0:
			break;
		case TYPE_BUY_bao0:
			break;
		case TYPE_BUY_JIN1:
			break;
		case TYPE_BUY_bao1:
			break;
		case TYPE_BUY_JIN2:
			break;
		case TYPE_BUY_bao2:
			break;
		case TYPE_BUY_JIN3:
			break;
		case TYPE_BUY_bao3:
			break;
		case TYPE_BUY_JIN4:
			break;
		case TYPE_BUY_bao4:
			break;
		case TYPE_BUY_dalibao:
			break;
		default:
			break;
		}
	}

	static String[] FEEName = new String[] { "buyLevel", "buyBullet","buyReset",
			"buyUpBack", "buyLife", "buyLife1","buyLife2" };
	static String[] FEECODE = new String[] { "", "", "","","","","" };
	
	//检测游戏计费
	static void checkFeeByType(int type, boolean forean) {
	}
	
	static void checkFee(String packageTxt, String feeNo, String info,
			String tipTxt) {
		
	}
}
