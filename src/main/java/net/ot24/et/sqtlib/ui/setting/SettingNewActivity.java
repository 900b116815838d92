/*
 * Builds the settings screen: a header with the user's ID, phone, VIP badge and icon, a grid of
 * feature entries, and a weather block. onCreate binds views, wires listeners, builds the grid
 * list once in initContent, and may show a one-time migration prompt. onResume refreshes the
 * header each time and requests weather only while weatherData is null. Grid taps reach
 * onSettingItemClick, which dispatches on the item's type and, for most entries, first requires a
 * login and a bound phone. Parsed weather JSON fills weatherData, which sets the date,
 * temperature, city, icon and header background.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.ot24.et.App;
import net.ot24.et.sqtlib.ChannelInfo;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.request.EggGetRequest;
import net.ot24.et.logic.request.WeatherRequest;
import net.ot24.et.logic.entity.SqtSettingItem;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.entity.WeatherData;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.ExitHintActivity;
import net.ot24.et.sqtlib.ui.adapter.SettingItemAdapter;
import net.ot24.et.sqtlib.ui.adapter.WeatherUtils;
import net.ot24.et.sqtlib.ui.adapter.TextColor;
import net.ot24.et.sqtlib.ui.adapter.WeatherTextType;
import net.ot24.et.sqtlib.ui.setting.account.BalanceActivity;
import net.ot24.et.sqtlib.ui.setting.account.Call12306Activity;
import net.ot24.et.sqtlib.ui.setting.account.MessageCenterActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.Vip2VThreeActivity;
import net.ot24.et.sqtlib.ui.setting.more.FeedbackActivity;
import net.ot24.et.sqtlib.ui.setting.other.CallStatistics;
import net.ot24.et.sqtlib.ui.setting.other.ChargeAdvisoryActivity;
import net.ot24.et.sqtlib.ui.setting.other.MigrateActivity;
import net.ot24.et.sqtlib.ui.setting.other.RecommedTipActivity;
import net.ot24.et.sqtlib.ui.setting.other.WebLotteryActivity;
import net.ot24.et.sqtlib.ui.setting.shop.ShopLocalActivity;
import net.ot24.et.sqtlib.ui.setting.skin.SkinActivity;
import net.ot24.et.sqtlib.ui.view.MyScrollView;
import net.ot24.et.ui.debug.DebugTracker;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.StringUtils;
import net.ot24.mwall.WallManager;
import net.ot24.mwall.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页面
 */
public class SettingNewActivity extends ExitHintActivity {
	
	TextView msgRemindView;
    TextView titleView;
    LinearLayout titleRightLayout; 
    Button titleRightButton;
    LinearLayout titleBackLayout;
    Button titleBackButton;
    public  MyScrollView listScrollView;
    private ImageView userBgView;
    private TextView weatherTemperatureView;
    private TextView weatherDateView;
    private TextView weatherCityView;
    private ImageView weatherImageView;
    RelativeLayout weatherLayout;
    private TextView userIdView = null;
    private ImageView userVipIconView = null;
    private TextView userPhoneView = null;
    private SmartImageView userIconView = null;
    private GridView settingGridView = null;
    

    /**
     * Grid entries in display order, built once by initContent. onSettingItemClick indexes this
     * list by the tapped grid position.
     */
    private List<SqtSettingItem> settingItems;
    private String  channelId ;
    /**
     * Alias of this, passed wherever an explicit Context or Activity is needed, such as intents
     * and statistics events.
     */
    public SettingNewActivity self = this;
    public Handler handler = new Handler();
    boolean isFirstLoad = true;
    boolean isVisible = true;
    /**
     * Stays null until parseWeatherJson creates it. While it is null, every onResume sends a new
     * weather request.
     */
    private WeatherData weatherData = null;
    /**
     * Holds the egg request started from the grid entry of type 11.
     */
    EggGetRequest pendingRequest = null;
    boolean isActive = true;
	/**
	 * Uid and password that showBindPhoneDialog captures when the dialog opens.
	 */
	String savedUid ="";
    String savedPwd = "";

    /**
     * Must run after setContentView, because each lookup searches the inflated layout. Every other
     * method reads the fields set here. The top background gets its own click listener, built with
     * this activity.
     */
    public void bindViews() {
        msgRemindView = (TextView) findViewById(R.id.setting_new_msg_remind);
        titleView = (TextView) findViewById(R.id.setting_title);
        titleRightLayout = (LinearLayout) findViewById(R.id.setting_title_right_lyt);
        titleRightButton = (Button) findViewById(R.id.setting_title_right);
        titleBackLayout = (LinearLayout) findViewById(R.id.setting_title_back_lyt);
        titleBackButton = (Button) findViewById(R.id.setting_title_back);
        listScrollView = (MyScrollView) findViewById(R.id.setting_listView);
        userBgView = (ImageView) findViewById(R.id.user_ImageView_bg);
        userIdView = (TextView) findViewById(R.id.setting_user_id);
		userPhoneView = (TextView) findViewById(R.id.setting_user_phone);
        userIconView = (SmartImageView) findViewById(R.id.setting_user_icon);
		settingGridView = (GridView) findViewById(R.id.setting_gridView);
		userVipIconView  = (ImageView) findViewById(R.id.setting_user_vip_icon);
        
        weatherLayout = (RelativeLayout) findViewById(R.id.setting_weather);
        weatherTemperatureView = (TextView) findViewById(R.id.weather_temperature);
        weatherDateView = (TextView) findViewById(R.id.weather_date);
        weatherCityView = (TextView) findViewById(R.id.weather_city);
        weatherImageView = (ImageView) findViewById(R.id.weather_image);
        
        findViewById(R.id.setting_top_bg).setOnClickListener(new EmptyClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_new);
        
        bindViews();
        
        listScrollView.setScrollParams(17, 0.0068, 0.3);
        listScrollView.setScrollMode(false, true);
        
        titleView.setText(getString(R.string.setting_more));
        // The left title slot shows the feedback text on a refresh background. Its layout and its
        // button each get a FeedbackClickListener, so a tap on either area is handled the same
        // way.
        titleBackLayout.setOnClickListener(new FeedbackClickListener(this));
        titleBackButton.setText(getString(R.string.setting_v_feedback));
        titleBackButton.setBackgroundResource(R.drawable.refesh);
        titleBackButton.setOnClickListener(new FeedbackClickListener(this));
        titleRightLayout.setOnClickListener(new MoreAppClickListener(this));
        // The right title button shows no text. As on the left, the layout and the button each get
        // a MoreAppClickListener.
        titleRightButton.setText("");
        titleRightButton.setOnClickListener(new MoreAppClickListener(this));
		// initContent sets listeners on views bound above, so it must run after bindViews.
		initContent();
		
		// The migration prompt needs two things: the resource flag must be exactly "true", and the
		// stored migrate flag must be "1".
		if ("true".equals(context.getString(R.string.config_toMigrate))) {
            if(StringUtils.isEqual(AppConfig.getMigrateFlag(), "1")){
            	App.DialogHelper.show(
                        0,
                        new AlertDialogBuilder(context, false)
                                .setTitle(getString(R.string.setting_migrate))
                                .setMessage(getString(R.string.setting_ti))
                                .setListener(new MigrateConfirmListener(this)));

            	// The flag is cleared as soon as the dialog is shown, whether or not the user
            	// confirms, so the prompt does not come back until something stores "1" again.
            	AppConfig.setMigrateFlag("");

            }
        }
		
    }
    
    /**
     * The given context is used only to build the intent. The screen starts with request code 1,
     * so it can return a result to this activity.
     */
    void launchActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        startActivityForResult(intent, 1);
    }

	/**
	 * 初始化Content数据
	 */
	private void initContent(){
		// The order of items in settingItems is the grid order. Each item's third argument is the
		// type that onSettingItemClick switches on, and types are not assigned in that order.
		// Balance (type 0) and information (type 3) are always added. The others depend on
		// resource flags equal to exactly "true", or, for type 5, on the channel.
		channelId = ChannelInfo.channel;
		settingItems = new ArrayList<SqtSettingItem>();	
 		
 		// Example: with every flag true, position 2 holds type 3 and position 3 holds type 13.
 		// With config_message off, information moves up to position 1.
 		settingItems.add(new SqtSettingItem(getString(R.string.setting_balance),R.drawable.setting_new_balance_bg,0));
		if ("true".equals(context.getString(R.string.config_message))) {
			settingItems.add(new SqtSettingItem(getString(R.string.setting_message),R.drawable.setting_new_msgcenter_bg,1));
		}
 		settingItems.add(new SqtSettingItem(getString(R.string.setting_information),R.drawable.setting_new_information_bg,3));
 		if ("true".equals(context.getString(R.string.config_setting_vip))) {
 			settingItems.add(new SqtSettingItem("VIP特权",R.drawable.setting_new_vip,13));
 		}
 		if ("true".equals(context.getString(R.string.config_setting_egg))) {
 			settingItems.add(new SqtSettingItem("砸金蛋",R.drawable.setting_new_egg,11));
 		}
 		
 		if ("true".equals(context.getString(R.string.config_localshop))) {
 			settingItems.add(new SqtSettingItem(getString(R.string.setting_package),R.drawable.setting_new_sqtshop_bg,4));
		}
		
		if ("true".equals(context.getString(R.string.config_lottery))) {
            settingItems.add(new SqtSettingItem(getString(R.string.setting_weblottery), R.drawable.setting_new_lottery_bg, 6));
        }
		
		// Channels "3", "29", "749" and "179" get no type 5 entry. Any other channel value gets
		// it.
		if(!StringUtils.isEqual(channelId, "3") 
				&& !StringUtils.isEqual(channelId, "29") 
				&& !StringUtils.isEqual(channelId, "749")
				&& !StringUtils.isEqual(channelId, "179")) {
			settingItems.add(new SqtSettingItem(getString(R.string.setting_appuse),R.drawable.setting_new_mwall_bg,5));
        }

		if ("true".equals(context.getString(R.string.config_gift))) {
 			settingItems.add(new SqtSettingItem(getString(R.string.setting_gift),R.drawable.setting_new_gift_bg,2));
		}
		
		if ("true".equals(context.getString(R.string.config_toMigrate))) {
 			settingItems.add(new SqtSettingItem(getString(R.string.setting_migrate),R.drawable.setting_new_migrate_bg,7));
		}
		
		if ("true".equals(context.getString(R.string.config_call12306))) {
 			settingItems.add(new SqtSettingItem(getString(R.string.call12306_title),R.drawable.icon12306,8));
		}
		
		if ("true".equals(context.getString(R.string.config_callCount))) {
			settingItems.add(new SqtSettingItem(getString(R.string.call_estimates_tools),R.drawable.setting_call_count_bg,9));
		}
		
		if ("true".equals(context.getString(R.string.config_setting_feedback))) {
			settingItems.add(new SqtSettingItem("意见反馈",R.drawable.setting_new_feedback,12));
		}
		
		// The adapter is built from settingItems. GridItemClickListener sends tapped positions
		// back to onSettingItemClick, which looks them up in this same list.
		SettingItemAdapter adapter = new SettingItemAdapter(getApplicationContext(), settingItems);
		settingGridView.setAdapter(adapter);
		settingGridView.setOnItemClickListener(new GridItemClickListener(this));
		
		weatherLayout.setOnClickListener(new WeatherClickListener(this));

		   // The weather block is hidden right after its listener is set. showWeather still fills
		   // its views, and setWeatherBackground still changes the header image.
		   weatherLayout.setVisibility(View.GONE);
		// The icon and the header background share one listener type; the phone and ID rows share
		// another.
		userIconView.setOnClickListener(new UserHeaderClickListener(this));
		userBgView.setOnClickListener(new UserHeaderClickListener(this));
		userPhoneView.setOnClickListener(new AccountRowClickListener(this));
		userIdView.setOnClickListener(new AccountRowClickListener(this));
	}
	
	/**
	 * 打开换肤功能
	 */
	final void openSkinOrLogin(){
		// A user who is not logged in is sent to registration here, while grid entries call
		// User.login instead. A logged-in user with no stored phone gets the bind dialog. Only a
		// user with a phone reaches SkinActivity, and sqt090 is reported just before it opens.
		if(User.isNoLogin(context)) {
            User.registerManu(context);
        }
        else{
            String phone = User.getFromDB().getPhone();
            if (StringUtils.isEmpty(phone)) {
                showBindPhoneDialog();
            }
            else {
                App.StatisticsReporter.reportEvent(self, "sqt090");
                Intent intent = new Intent(self, SkinActivity.class);
                startActivity(intent);
            }
        }
	}
	
	/**
	 * 天气数据为空时请求天气
	 */
	final void loadWeatherIfNeeded(){		
		// Requests only when no data is held, so once weatherData is set it is reused while this
		// activity lives. The request uses the stored user's phone, and WeatherLoadCallback, built
		// with this activity, receives the response.
		if (weatherData == null){
			new WeatherRequest(context,User.getFromDB().getPhone(), false).execute(new WeatherLoadCallback(this));
		}
	}
	
	/**
	 * JSON返回后解析
	 * @param response
	 */
	void parseWeatherJson(JSONObject response){
        // Every key read here is required. A missing key makes getString or getJSONObject throw
        // JSONException, which is caught below. weatherData stays unchanged in that case, because
        // the new object is created only after all reads succeed.
        try {
				String country = response.getString("country");
				String province = response.getString("province");
				String city = response.getString("city");
				String now = response.getString("now");
				String day = response.getString("day"); // yyyy-MM-dd
				String unit = response.getString("unit");

				JSONObject day1 = response.getJSONObject("day1");
				String day1code = day1.getString("code");
				String day1highest = day1.getString("highest");
				String day1lowest = day1.getString("lowest");

				JSONObject day2 = response.getJSONObject("day2");
				String day2code = day2.getString("code");
				String day2highest = day2.getString("highest");
				String day2lowest = day2.getString("lowest");

				JSONObject day3 = response.getJSONObject("day3");
				String day3code = day3.getString("code");
				String day3highest = day3.getString("highest");
				String day3lowest = day3.getString("lowest");

				JSONObject day4 = response.getJSONObject("day4");
				String day4code = day4.getString("code");
				String day4highest = day4.getString("highest");
				String day4lowest = day4.getString("lowest");

				// weatherData is replaced from this point on. A non-numeric code parsed below
				// throws NumberFormatException after the new object is already assigned; that
				// exception is caught and logged.
				weatherData = new WeatherData();

				weatherData.lang = AppUtils.getLanguage();
				weatherData.country = country;
				weatherData.province = province;
				weatherData.city = city;

				// Today's values carry the server's unit. With now "25" and unit "C" the result is
				// "25C"; with lowest "18" and highest "27" it is "18C~27C".
				weatherData.todayNowTemperature = now + unit;
				weatherData.todayCode = Integer.parseInt(day1code);
				weatherData.todayCodeStr = WeatherUtils.weatherText(self,weatherData.todayCode);
				weatherData.todayTemperature = day1lowest + unit + "~"+ day1highest + unit;
				weatherData.todayTime = day;
				weatherData.todayWeek = WeatherUtils.weekName(self,WeatherTextType.type1, day,0);
				weatherData.todayDayText = WeatherUtils.dayLabel(self, day, 0);

				// The next three days always use a degree sign instead of the unit, for example
				// "16°~24°". Their week and day labels use offsets 1 to 3 from the server's day.
				weatherData.recently1Code = Integer.parseInt(day2code);
				weatherData.recently1CodeStr = WeatherUtils.weatherText(self,weatherData.recently1Code);
				weatherData.recently1Temperature = day2lowest + "°~"+ day2highest + "°";
				weatherData.recently1Week = WeatherUtils.weekName(self,WeatherTextType.type2, day, 1);
				weatherData.recently1DayText = WeatherUtils.dayLabel(self, day, 1);

				weatherData.recently2Code = Integer.parseInt(day3code);
				weatherData.recently2CodeStr = WeatherUtils.weatherText(self,weatherData.recently2Code);
				weatherData.recently2Temperature = day3lowest + "°~"+ day3highest + "°";
				weatherData.recently2Week = WeatherUtils.weekName(self,WeatherTextType.type2, day, 2);
				weatherData.recently2DayText = WeatherUtils.dayLabel(self, day,2);

				weatherData.recently3Code = Integer.parseInt(day4code);
				weatherData.recently3CodeStr = WeatherUtils.weatherText(self,weatherData.recently3Code);
				weatherData.recently3Temperature = day4lowest + "°~"+ day4highest + "°";
				weatherData.recently3Week = WeatherUtils.weekName(self,WeatherTextType.type2, day, 3);
				weatherData.recently3DayText = WeatherUtils.dayLabel(self, day, 3);

				// Records when this parse ran, by the device clock.
				weatherData.checktime = new Date();
				
				// Views are updated only after every field is set, so showWeather never gets an
				// object this call has only half built.
				showWeather(weatherData);

				AppLogger.log("weatherData = " + weatherData);
        } catch (NumberFormatException e) {
        	AppLogger.log(getString(R.string.error_num));
		} catch (ParseException e) {
			AppLogger.log(getString(R.string.error_date));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void showWeather(WeatherData weatherData){
		// Shows only today's date, current temperature, city and icon. The icon uses the white
		// variant for todayCode, and the same code picks the header background.
		weatherDateView.setText(formatDate(weatherData.todayTime));
		weatherTemperatureView.setText(weatherData.todayNowTemperature);
		weatherCityView.setText(weatherData.city);
		weatherImageView.setImageResource(WeatherUtils.weatherIconId(TextColor.white, weatherData.todayCode));
		setWeatherBackground(weatherData.todayCode);
	}
	
	private String formatDate(String todayTime){
		// Turns the server's yyyy-MM-dd day into MM/dd. If the text cannot be parsed, the device's
		// current date in MM/dd is shown instead.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String days = "";
		try {
			Date date = dateFormat.parse(todayTime);
			days = DateFormat.format("MM/dd", date).toString();
		} catch (ParseException e) {
			e.printStackTrace();
			days = DateFormat.format("MM/dd", new Date()).toString();
		}
		
		return days;
	}
	
	private void setWeatherBackground(int type){
		// Branches are checked in order, so code 5 picks user_bg_6 before the 4–11 range is
		// tested. Codes 1–3 give user_bg; 4 and 6–11 give user_bg_3; 12–16 give user_bg_4; 17–22
		// give user_bg_5. Any other code, including 0, negatives and 23 or more, gives user_bg.
		if(type == 1){
			userBgView.setImageResource(R.drawable.user_bg);
		}else if(type == 2 || type == 3){
			userBgView.setImageResource(R.drawable.user_bg);
		}else if(type == 5){
			userBgView.setImageResource(R.drawable.user_bg_6);
		}else if( type>3 && type<12){
			userBgView.setImageResource(R.drawable.user_bg_3);
		}else if( type>11 && type<17){
			userBgView.setImageResource(R.drawable.user_bg_4);
		}else if( type>16 && type<23){
			userBgView.setImageResource(R.drawable.user_bg_5);
		}else{
			userBgView.setImageResource(R.drawable.user_bg);
		}
	}
	
	/**
	 * 捕捉列表点击事件
	 */	
	final void onSettingItemClick(int typePosition){
		// The position comes straight from the grid and indexes settingItems. The switch then uses
		// the item's own type, so when a flag removes one entry, later positions shift but each
		// entry still does the same thing.
		SqtSettingItem item = settingItems.get(typePosition);
		switch (item.getmType()) {
        case 0: {   // 我的余额
            // The common gate: a user who is not logged in gets a toast and the login flow. A
            // logged-in user with an empty stored phone gets the bind dialog. Only a user with a
            // phone reaches the target screen.
            if(User.isNoLogin(context)) {
                AppLogger.showToast(getApplicationContext(), R.string.user_logining);
                User.login(context);
            }
            else{
                String phone = User.getFromDB().getPhone();
                if (StringUtils.isEmpty(phone)) {
                	showBindPhoneDialog();
                }
                else {
                	launchActivity(self, BalanceActivity.class);
                }
            }
            // Reported after the if/else, so sqt047 is counted on every tap, whether or not the
            // balance screen opened.
            App.StatisticsReporter.reportEvent(self, "sqt047");
            break;
        }
        case 1: {   // 消息中心
        	// The message center opens with no login or phone check.
        	launchActivity(self, MessageCenterActivity.class);
            App.StatisticsReporter.reportEvent(self, "sqt048");
            break;
        }
        case 2:{ // 推荐有奖
        	if(User.isNoLogin(context)) {
                AppLogger.showToast(getApplicationContext(), R.string.user_logining_recommend);
                User.login(context);
            }
            else{
                String phone = User.getFromDB().getPhone();
                if (StringUtils.isEmpty(phone)) {
                	showBindPhoneDialog();
                }
                else {
                	launchActivity(self, RecommedTipActivity.class);
                }
            }
            // Counted on every tap, like sqt047.
            App.StatisticsReporter.reportEvent(self, "sqt056");
            break;
        }
        case 3:{ // 充值相关
        	
        	launchActivity(self, ChargeAdvisoryActivity.class);
        	 App.StatisticsReporter.reportEvent(self, "sqt060");
        	break;
        }
        case 4:{ // 本地商店
        	// Started without a request code, with a "from" extra that names this activity.
        	Intent intent = new Intent(self, ShopLocalActivity.class);
            intent.putExtra("from", "SettingNewActivity");
            startActivity(intent);
            App.StatisticsReporter.reportEvent(self, "sqt068");
        	break;
        }
        case 5:{ // 应用派发
        	 // Passes the stored user's uid to WallManager before opening its MainActivity. No
        	 // login or phone check is made here.
        	 WallManager.getInstance().setUserId(User.getFromDB().getUid());
        	 Intent intent = new Intent(getApplicationContext(), MainActivity.class);
             startActivity(intent);
        	break;
        }
        case 6:{ // 网页抽奖
        	if(User.isNoLogin(context)) {
                AppLogger.showToast(getApplicationContext(), R.string.user_logining_weblottery);
                User.login(context);
            }
            else{
                String phone = User.getFromDB().getPhone();
                if (StringUtils.isEmpty(phone)) {
                	showBindPhoneDialog();
                }
                else {
                    Intent intent = new Intent(self, WebLotteryActivity.class);
                    startActivity(intent);
                }
            }
            // Counted on every tap, whichever branch ran.
            App.StatisticsReporter.reportEvent(self, "sqt057");
        	break;
        }
		// Opens MigrateActivity directly, the same screen that MigrateConfirmListener opens.
		case 7:{ 
			// 搬家
			Intent intent = new Intent(self, MigrateActivity.class);
			startActivity(intent);
			break;
		}
        case 8:
        {
            if (User.isNoLogin(context))
            {
                AppLogger.showToast(getApplicationContext(), R.string.user_logining);
                User.login(context);
            }
            else
            {
                String phone = User.getFromDB().getPhone();
                if (StringUtils.isEmpty(phone))
                {
                    showBindPhoneDialog();
                }
                else
                {
                	launchActivity(self, Call12306Activity.class);
                	// Unlike types 0, 2 and 6, this event is reported only when the screen
                	// actually opens.
                	App.StatisticsReporter.reportEvent(self, "CALL12306");
                }
            }
            break;
        }
        case 9:
        {
        	if(User.isNoLogin(context)) {
                AppLogger.showToast(getApplicationContext(), R.string.user_logining);
                User.login(context);
            }
            else{
                String phone = User.getFromDB().getPhone();
                if (StringUtils.isEmpty(phone)) {
                	showBindPhoneDialog();
                }
                else {
                	// Two events are reported, one before and one after the launch, and both only
                	// when a phone is bound.
                	App.StatisticsReporter.reportEvent(self, "sqt098");
                    launchActivity(self, CallStatistics.class);
                    App.StatisticsReporter.reportEvent(self, "CALLCOUNT");
                }
            }
            break;
        }
		case 10:
			// Opens the skin screen for a result, with none of the login or phone checks that
			// openSkinOrLogin makes.
			launchActivity(self, SkinActivity.class);
			break;
		case 11:{
			if (User.isNoLogin(context)) {
				AppLogger.showToast(getApplicationContext(), R.string.user_logining);
				User.login(context);
			} else {
				String phone = User.getFromDB().getPhone();
				if (StringUtils.isEmpty(phone)) {
					showBindPhoneDialog();
				} else {
					// The started request is kept in pendingRequest. LotteryEggCallback, built
					// with this activity, handles its result.
					pendingRequest = (EggGetRequest) new EggGetRequest(self).execute(new LotteryEggCallback(this));
				}
			}
			break;
		}
        case 12:
        {
        	// Feedback opens with no login or phone check.
        	Intent intent = new Intent(self, FeedbackActivity.class);
        	startActivity(intent);
        	break;
        }
        case 13:{
            if (User.isNoLogin(context)) {
                // This branch uses a literal toast text instead of a string resource.
                AppLogger.showToast(getApplicationContext(), "请先登录");
                User.login(context);
            } else {
                String phone = User.getFromDB().getPhone();
                if (StringUtils.isEmpty(phone)) {
                    showBindPhoneDialog();
                } else {
                	 Intent intent = new Intent(self, Vip2VThreeActivity.class);
                	 startActivity(intent);
                }
            }
            break;
        }
					
		// Any type without a case here is ignored.
		default:
			break;
		}
	}
	
	/**
	 * 刷新手机号码等
	 */
    public void refreshUserInfo(){
        // 更新ID
        refreshUserId();
        // 更新手机号码与VIP
        refreshPhoneAndVip();
    }
    
    /**
     * 取得id并显示
     */
    void refreshUserId() {
        // Reads the uid from AppConfig, not from the User record. A non-empty uid is shown after
        // the ID label in black; an empty uid shows the empty-ID label and leaves the color as it
        // was.
        String uid = null;
        
        TextView tvID = (TextView) findViewById(R.id.setting_user_id);
        uid = AppConfig.getUid();
        
        if (uid.length() != 0) {
            tvID.setText(getString(R.string.setting_ID) + " " + uid);
            tvID.setTextColor(getResources().getColor(R.color.black));
        }
        else {
        	tvID.setText(getString(R.string.setting_ID_empty) + " ");
        }
    }
    
	/**
	 * 显示手机号码与VIP等级
	 */
	void refreshPhoneAndVip() {
		// The phone comes from the stored User only when the configured uid is longer than 2
		// characters. If that phone is null or empty, the last phone saved in AppConfig is used
		// instead.
		String phone = "";

		String vip = "";
		if (AppConfig.getUid().length() > 2) {
			User system = User.getFromDB(); // 获取系统用户
			phone = system.getPhone(); // 取得手机号
			vip = system.getVip(); // 取得VIP等级
		}if (phone == null || phone.equals("")) {
			phone = AppConfig.getLastPhone();
		}
		 // The number is shown only when it is longer than 2 characters; otherwise the empty-phone
		 // label appears.
		 if (phone != null && phone.length() > 2) {
			 userPhoneView.setText(getString(R.string.setting_phone_number) + " " + phone);
		}else{
			 userPhoneView.setText(getString(R.string.setting_phone_number_empty));
		}
		// An empty vip leaves the badge as it was. "0" hides it, and "1" to "3" show the matching
		// level icon. "-1" to "-3" set the matching failure icon but keep the badge hidden. Any
		// other value changes nothing.
		if(StringUtils.isNotEmpty(vip)) {
			 if(StringUtils.isEqual(vip, "0"))
				 userVipIconView.setVisibility(View.GONE);
			 if(StringUtils.isEqual(vip, "1"))
			 {
				 userVipIconView.setImageResource(R.drawable.level_vip1);
				 userVipIconView.setVisibility(View.VISIBLE);
			 }
			 if(StringUtils.isEqual(vip, "2"))
			 {
				 userVipIconView.setImageResource(R.drawable.level_vip2);
				 userVipIconView.setVisibility(View.VISIBLE);
			 }
			 if(StringUtils.isEqual(vip, "3")){
				 userVipIconView.setImageResource(R.drawable.level_vip3);
				 userVipIconView.setVisibility(View.VISIBLE);
			 }
			 if(StringUtils.isEqual(vip, "-1")){
				 userVipIconView.setImageResource(R.drawable.level_vip1_failure);
				 userVipIconView.setVisibility(View.GONE);
			 }
			 if(StringUtils.isEqual(vip, "-2"))
			 {
				 userVipIconView.setImageResource(R.drawable.level_vip2_failure);
				 userVipIconView.setVisibility(View.GONE);
			 }
			 if(StringUtils.isEqual(vip, "-3"))
			 {
				 userVipIconView.setImageResource(R.drawable.level_vip3_failure);
				 userVipIconView.setVisibility(View.GONE);
			 }
		}
	}

	void showBindPhoneDialog() {
        // Captures the current uid and password into this activity's fields when the dialog is
        // shown. The dialog's listener is built with this activity.
        savedUid = AppConfig.getUid();
        savedPwd = AppConfig.getPwd();

        String content = "为了保护您的账户与财产安全，请绑定您的专属手机号码";
        
        App.DialogHelper.show(0, new AlertDialogBuilder(this)
                .setTitle(R.string.resphandler_errors).setMessage(content).setListener(new BindNumDialogListener(this)));
    }

	@Override
	protected void onResume() {
		
		super.onResume();

		Log.i("imageview ", AppConfig.getIconUrl() +"============");
		if(userIconView!=null){
			// A VIP value of "-1", "-2" or "-3" picks the expired icon URL. Any other value,
			// including null, uses the normal URL. Both show user_balloon as the default image.
			String vip = User.getFromDB().getVip();
			if ("-1".equals(vip) || "-2".equals(vip) || "-3".equals(vip)) { // VIP已过期
				userIconView.setImageUrl(AppConfig.getExpiredIconUrl(), R.drawable.user_balloon);
			} else { // VIP未过期
				userIconView.setImageUrl(AppConfig.getIconUrl(),R.drawable.user_balloon);
			}
		}
		
		// Runs on every resume, so the header picks up login, phone or VIP changes made in screens
		// opened from here. Weather is requested only while weatherData is null.
		refreshUserInfo();
		loadWeatherIfNeeded();
		
		// Records this page view under the more-tab label.
		DebugTracker.getInstance().trackPage(getString(R.string.main_tab_item_more));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

}
