/*
 * Hosts the Unity player as the activity's only view and connects it to the UC game SDK. The
 * activity forwards lifecycle, focus, configuration and key events to the UnityPlayer. The public
 * U3D* methods are entry points for game code, and most of them reach the SDK through private
 * ucSdk* helpers that run on the UI thread. Results go back through Unity3DCallback.callback under
 * names such as OnInitResult, OnLoginResult, OnLogoutResult and OnSdkExitResult. Several SDK
 * callbacks recover on their own: status -10 runs init again and -11 runs login again.
 */
package com.EvlaNia.HeianyouxiUC.uc;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.uc.gamesdk.GameUserLoginResult;
import cn.uc.gamesdk.IGameUserLogin;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class MainActivity extends Activity {

	private static final String TAG = "UCGameSdk";
	protected static final String MainActivity_2 = null;
    private UnityPlayer mUnityPlayer; 
    /**
     * Anonymous Runnables and listeners pass this reference to SDK calls that need the activity,
     * because inside them "this" is the inner object.
     */
    final MainActivity me = this;
    //测试参数 ，给SDK设置的参数
   
	private int mCpId = 20087;  //修改此处替换自己游戏对应的cpId
    /**
     * These ids and the display fields below are defaults until U3DSdkInit overwrites them;
     * ucSdkInit and U3DSDKPay read whatever values are current.
     */
    private int mGameId = 119474;        //修改此处替换自己游戏对应的gameId
    private int mServerId = 1333;//修改此处替换自己游戏对应的serverId
    
    /**
     * U3DSdkInit maps loglevel 1 to ERROR and 2 to WARN; any other value, such as 0 or 3, gives
     * DEBUG.
     */
    private UCLogLevel mUcloglevel=UCLogLevel.DEBUG;//输出日志级别
    /**
     * U3DSdkInit only ever switches this to LANDSCAPE, on orientation 1, so a later call with 0
     * keeps an earlier landscape setting; the login face type below behaves the same way.
     */
    private UCOrientation mUcOrientation=UCOrientation.PORTRAIT; //横竖屏设置:竖屏
    private UCLoginFaceType mUCLoginFaceType = UCLoginFaceType.USE_WIDGET; //UC默认登录界面风格
    /**
     * Passed to initSDK as its debug flag and printed in the init log line.
     */
    private boolean mDebugMode = true; //此处设置测试模式，上线务必将此字段关闭
    //充值信息类
    private PaymentInfo mPaymentInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, so this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mUnityPlayer = new UnityPlayer(this);
        // The setting defaults to true, so the window is fullscreen unless the player settings
        // explicitly say false.
        if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                         WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
        boolean trueColor8888 = false;
        mUnityPlayer.init(glesMode, trueColor8888);

        View playerView = mUnityPlayer.getView();

        // The Unity view is the whole content, so any SDK UI such as the float button is drawn
        // over it.
        setContentView(playerView);
        playerView.requestFocus();
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        super.onDestroy();
        mUnityPlayer.quit();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        
        // When the activity is finishing, the player is quit already at pause time, not only in
        // onDestroy.
        if (this.isFinishing()) {
             mUnityPlayer.quit(); 
        }
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * None of these call super, so the handled flag and any default key behaviour come entirely
     * from the player.
     */
    @Override public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) { return mUnityPlayer.onKeyMultiple(keyCode, count, event); }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.onKeyUp(keyCode, event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.onKeyDown(keyCode, event); }
    
    
	
    /**
     * Stores the ids and mapped settings on the calling thread and then posts ucSdkInit, so init
     * reads the new values. For example, (…, loglevel 2, orientation 1, loginFaceType 0) gives
     * WARN, LANDSCAPE and the unchanged widget face.
     */
    public void U3DSdkInit(int cpid, int gameid, int serverid, boolean debugMode, int loglevel, int orientation, int loginFaceType)
    {
    	Log.d(TAG, "U3DSdkInit");
    	this.mCpId = cpid;
    	this.mGameId = gameid;
    	this.mServerId = serverid;
    	this.mDebugMode = debugMode;
    	
    	if (loglevel == 1) {
    		this.mUcloglevel = UCLogLevel.ERROR;
    	} else if (loglevel == 2) {
    		this.mUcloglevel = UCLogLevel.WARN;
    	}else {
    		this.mUcloglevel = UCLogLevel.DEBUG;
    	}
    	if (orientation == 1) {
    		this.mUcOrientation = UCOrientation.LANDSCAPE;
    	}
    	if (loginFaceType == 1) {
    		this.mUCLoginFaceType = UCLoginFaceType.USE_STANDARD;
    	}
    	
    	this.runOnUiThread(new Runnable() {

			public void run() {
				ucSdkInit();
			}
    	});
    }
	
    /**
     * No thread hop here, because ucSdkLogin posts its own work to the UI thread.
     */
    public void U3DSdkLogin()
    {
		ucSdkLogin();
    }

    public void U3DSdkExit()
    {
		this.runOnUiThread(new Runnable() {
			
			public void run() {
				   ucSdkExit();	
			}
    	});
    
    }
    
    public void U3DSdkLogout()
    {
		this.runOnUiThread(new Runnable() {
			
			public void run() {
				ucSdkLogout();
				   
			}
    	});
    	
    }
    
    public void U3DSdkEnterUserCenter() {
    	this.runOnUiThread(new Runnable() {
			
			public void run() {
				   ucSdkEnterUserCenter();
				   
			}
    	});
    }
    
    public void U3DSDKPay(boolean allowContinuousPay, float amount,
							String roleId, String roleName, String grade,
							String customInfo, String notifyUrl) {
    		// Each call builds its own payment and hands it to mPaymentInfo on the UI thread, just
    		// before ucSdkPay reads it. The server id comes from mServerId: 1333 unless U3DSdkInit
    		// changed it.
    		final PaymentInfo paymentInfo = new PaymentInfo();
			paymentInfo.setCustomInfo(customInfo);
			paymentInfo.setServerId(this.mServerId);
			paymentInfo.setRoleId(roleId);
			paymentInfo.setRoleName(roleName);
			paymentInfo.setGrade(grade);
			paymentInfo.setNotifyUrl(notifyUrl);
			paymentInfo.setAmount(amount);
			
			this.runOnUiThread(new Runnable() {
				public void run() {
				   mPaymentInfo = paymentInfo;
				   ucSdkPay();	
			}
	    	});
    }
    
    
    /**
     * 游戏切换大区接口调用
     * zoneName 服务器大区名称
     * roleId   角色ID
     * roleName 角色名称
     */
    
    public void U3dSdkNotifyZone(String zoneName, String roleId, String roleName) {
    	// Runs on the caller's thread, unlike most of the other entry points.
    	UCGameSDK.defaultSDK().notifyZone(zoneName,roleId,roleName );
		
    }
	/**
	 * Sends role data under the "loginGameRole" key. Any failure while building the JSON or
	 * submitting it is only printed, so the caller gets no signal.
	 */
	public void U3dSdkSubmitExtendData(String roleId, String roleName, String roleLevel, int zoneId, String zoneName) {
		
		try {
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", roleId); //用户所在服角色ID
			jsonExData.put("roleName", roleName); //用户角色名称
			jsonExData.put("roleLevel", roleLevel); //用户角色等级
			jsonExData.put("zoneId", zoneId); //用户所在区服ID,
			jsonExData.put("zoneName", zoneName); //用户所在服务器名称,
			
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
			 Log.d (TAG,"提交游戏扩展数据功能调用成功");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
        
    /**
     * Registers the logout listener before initSDK. Status 0 means the user switched account: the
     * float button is removed and login starts again. Status -2 runs ucSdkLogout, which reports
     * OnLogoutResult. A null-listener exception at registration is silently ignored.
     */
    private void ucSdkInit()
    {
    	Log.d(TAG, "ucSdkInit");
		try {
			//退出登录通知监听器
			UCGameSDK
					.defaultSDK()
					.setLogoutNotifyListener(
							new UCCallbackListener<String>() {
								public void callback(int statuscode,
										String msg) {
									Log.d(TAG, "游戏接收到用户退出通知。" + msg
											+ statuscode);
									
									//未初始化 重新初始化
									if (statuscode == -10) {
										ucSdkInit();
									}
									
									//未登录成功 重新登录
									if (statuscode == -11) {
										ucSdkLogin();
									}
									//退出登录成功，处理用户切换账号
									if (statuscode == 0) {
										ucSdkDestoryFloatButton();//清除界面悬浮按钮
										ucSdkLogin();
									}
									if (statuscode == -2) {
											ucSdkLogout();
									}
								};
							});
		} catch (UCCallbackListenerNullException e2) {
		}
		
		try {
    		//声明SDK初始化参数的信息类，并设置数据
    		GameParamInfo gpi =new GameParamInfo();
    		gpi.setCpId(mCpId);   
    		gpi.setGameId(mGameId);
    		gpi.setServerId(mServerId);  
    		
    		//设置使用自定义特性开关
    		gpi.setFeatureSwitch(new FeatureSwitch(true, false));
    		UCGameSDK.defaultSDK().setOrientation(mUcOrientation);//设置游戏横竖屏属性
    		//设置登录界面风格
    		UCGameSDK.defaultSDK().setLoginUISwitch(mUCLoginFaceType);
    		// Only code 0 reaches the game, as OnInitResult with code 0 and an empty payload.
    		// Every other code is only logged, so the game hears nothing when init fails.
    		UCGameSDK.defaultSDK().initSDK(me, mUcloglevel, mDebugMode, gpi, new UCCallbackListener<String>(){

					@Override
					public void callback(int code, String msg) {
						Log.d(TAG, "UCGameSDK初始化接口返回数据 msg:" + msg + ",code:" + code + ",debug:" + mDebugMode + "\n" );
						switch (code) {
						//初始化成功
						case 0:
							Unity3DCallback.callback("OnInitResult", 0,"");
							break;		
						//其他
						default:
							
							break;
						}
						
					}});
    	}catch(UCCallbackListenerNullException e){
    		e.printStackTrace();
    	}
    	catch(Exception e){    		
    		e.printStackTrace();
    	}
    }

	/**
	 * Returns the fixed sid when name equals password and an empty string otherwise. The login
	 * hook treats an empty result as failure.
	 */
	private String verifyGameUser(String name, String password) {    
		String sid;
		if (name.equals(password)){
			sid = "0c3b8357-2b24-4b2f-97d9-c14ff687bd6d113550";
		}else{
			sid = "";
		}
		return sid;
	}
    /**
     * 调用SDK全局登录功能或游戏账号功能
     */
    private void ucSdkLogin()
    {
    	
    	 // All of login runs on the UI thread. The local gameAccountEnable flag chooses between
    	 // the plain login overload and the overload that takes the game-account hook and title.
    	 this.runOnUiThread(new Runnable() {	 
    		 public void run() {
    			 try{
    				 boolean gameAccountEnable = false;
    	    		 String gameAccountTitle = "松鼠大战";
    	    		 
    	    		 //登录接口回调
    	    		 UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>(){
    	
    					@Override
    					public void callback(int code, String msg) {        						
    						Log.d(TAG, "UCGameSdk登录接口返回数据:code=" + code + ",msg=" + msg);
    						//登录成功
    						if (code == 0 ) {
    							 // On success the SDK's sid is the payload of OnLoginResult. The
    							 // float button is then requested to be created before it is
    							 // shown; both helpers post to the UI thread in that order.
    							 String sid = UCGameSDK.defaultSDK().getSid();
    							 Unity3DCallback.callback("OnLoginResult", 0,sid); 
    							
      						     ucSdkCreateFloatButton();      						     			
    						     ucSdkShowFloatButton();
          					}  
    						 //未初始化 重新初始化
    						 if (code == -10) {
    							 ucSdkInit();
    		        		 }
    					}
    	    		 };
    	    		 if (gameAccountEnable) {
    	    			 IGameUserLogin gameUserLoginHook =  new IGameUserLogin() {
    							@Override
    							public GameUserLoginResult process(String userName, String passWord) {
    								//设置返回值
    								GameUserLoginResult galr = new GameUserLoginResult();
    								//游戏登录
    								String sid = verifyGameUser(userName, passWord);
    								//失败时调用
    								if (sid == null || sid == "" || sid.length() <= 0) {
    									galr.setLoginResult(-201);
    									galr.setSid("");
										return galr;
    								}
    								galr.setLoginResult(0);
    								galr.setSid(sid);   								
    								return galr;
    							}
    					  };
    					  UCGameSDK.defaultSDK().login(me,loginCallbackListener,gameUserLoginHook,gameAccountTitle);
    	    		 }else{
    	    			 UCGameSDK.defaultSDK().login(me,loginCallbackListener);
    	    		 }
    	    		
    	    		}catch(UCCallbackListenerNullException e){
    		    		e.printStackTrace();
    		    	}
    	    		
    		}
    	 });
    	
    }
    private void ucSdkExit()
    {
    	// Only code -702 ends the session here: it removes the float button and reports
    	// OnSdkExitResult with code 0. Code -703 and every other code do nothing beyond the SDK's
    	// own handling.
    	UCGameSDK.defaultSDK().exitSDK(me, new UCCallbackListener<String>(){

			@Override
			public void callback(int code, String msg) {
				if (-703 != code) {
    	            if (-702 == code) {
    	            	Log.d(TAG, "退出SDK" );
    	       		 	ucSdkDestoryFloatButton();
    	       		 
    	                Unity3DCallback.callback("OnSdkExitResult", 0,""); 
    	            }
    	        }
			}});
    }
    
    /**
     * The callback comes after logout inside the try, so if logout throws, the game gets no
     * OnLogoutResult.
     */
    private void ucSdkLogout()
    {
    	try{
    		UCGameSDK.defaultSDK().logout();
    		Unity3DCallback.callback("OnLogoutResult", 0,""); 
		}catch(UCCallbackListenerNullException e){
		}
    }
    
    /**
     * Errors in creating the button are only printed, and its status callback only logs.
     */
    private void ucSdkCreateFloatButton() {
    	 this.runOnUiThread(new Runnable() {	 
    		 public void run() {
    			 try {
 		            UCGameSDK.defaultSDK().createFloatButton(me, new UCCallbackListener<String>(){

 						@Override
 						public void callback(int statuscode, String data) {
 							 Log.d(TAG, "SelectServerActivity`floatButton CallbackstatusCode == " + statuscode + "  data == " + data);
 						}}); 
 		         } catch (UCCallbackListenerNullException e) {
 		             e.printStackTrace();
 		        } catch (UCFloatButtonCreateException e) {
 		         	e.printStackTrace();
 		        }  
    		}
    	 });
    }
    
    private void ucSdkShowFloatButton() {
    	this.runOnUiThread(new Runnable() {	 
    		 public void run() {
    			  try {
    	        		UCGameSDK.defaultSDK().showFloatButton(me, 100.0, 50.0, true);
    	         } catch (UCCallbackListenerNullException e) {
    	             e.printStackTrace();
    	         	}
    		} 
    	 });
  
    }
    /**
     * Called when the logout listener gets status 0 and when exit returns -702, so the button does
     * not outlive the session.
     */
    private void ucSdkDestoryFloatButton(){
    	this.runOnUiThread(new Runnable() {	 
    		 public void run() {
    			//在游戏界面注销浮标
		        UCGameSDK.defaultSDK().destoryFloatButton(me);
    		} 
    	 });
	      
    }
    
    /**
     * Uses the application context, unlike the other calls, which pass the activity. A -11 status
     * restarts login, -10 restarts init, and other statuses are ignored.
     */
    private void ucSdkEnterUserCenter() {   	
    	try {
 		            UCGameSDK.defaultSDK().enterUserCenter(getApplicationContext(), new UCCallbackListener<String>(){
 						@Override
 						public void callback(int statuscode, String data) {
 							 switch (statuscode) {       				
 	        				 case -11:  { 
 	        					ucSdkLogin();
 	        					break;
 	        				 }
 	        				 case -10:{ 
 	        					ucSdkInit();
 	        					break;
 	        				 }
 	        				 default :
 	     		        		break;	
 	        				} 						
 						}});  
 		         } catch (Exception e) {
 		        	 e.printStackTrace();
 		        }       
    }
    
	/**
	 * Reads the mPaymentInfo that U3DSDKPay set just before, on the same UI thread. A
	 * null-listener exception is swallowed without a log.
	 */
	private void ucSdkPay() {

		try {
			UCGameSDK.defaultSDK().pay(getApplicationContext(), mPaymentInfo,
					payResultListener);
		} catch (UCCallbackListenerNullException e) {
		}
	}
	
	//支付结果回调
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		@Override
		public void callback(int code, OrderInfo orderInfo) {
			// Order details are only logged, and only for code 0 with a non-null order. No payment
			// result is passed to the game through Unity3DCallback.
			if (code == 0 && orderInfo != null) {
				String ordereId = orderInfo.getOrderId();// 获取返回的订单号
				float orderAmount = orderInfo.getOrderAmount();// 获取返回的订单金额
				int payWay = orderInfo.getPayWay();// 获取返回的支付渠道
				String payWayName = orderInfo.getPayWayName();// 获取返回的支付渠道名称
				Log.d(TAG, ordereId + "," + orderAmount + "," + payWay + ","
						+ payWayName);
			}
		}
	};
	
}
