/*
 * Gathers the compile-time constants shared across the platform: string keys for key-value data
 * and saved settings, engine property names, broadcast action strings, numeric scene and type
 * codes, file and directory names, defaults and time spans. Most values are literals; three are
 * built from PACKAGE_NAME. WatchFaceView passes the shape values, WEATHER_PROVIDER and the moon
 * phase and weather provider property names to its engine. The T_ spans count seconds, while
 * APPLY_WATCH_FACE_TIMEOUT counts milliseconds, so its 15000 is 15 seconds.
 */
package com.quasavel.platform.common.util;

public class Constants {
    
    /**
     * Sent to the engine as hw.watch_shape_type; WatchFaceView picks round or rect from its
     * mIsRound flag and never sends SHAPE_UNKNOWN.
     */
    public static final String SHAPE_ROUND = "round";
    public static final String SHAPE_RECT = "rect";
    public static final String SHAPE_UNKNOWN = "unknown";
    
    /**
     * Keys for key-value data; the string text is the key itself, so changing one breaks every
     * reader of data written under the old text.
     */
    public static final String DATA_ANDROID_ID = "android_id";
    public static final String DATA_ANDROID_VERSION = "android_version";
    public static final String DATA_ANDROID_VERSION_NAME = "android_version_name";
    public static final String DATA_MODEL = "model";
    public static final String DATA_SCENE = "scene";
    public static final String DATA_TIMESTAMP = "timestamp";
    public static final String DATA_TYPE = "type";
    public static final String DATA_TODAY_STEP_COUNT = "today_step_count";
    public static final String DATA_IMAGE_NAME = "mobile2wear_image_name";
    public static final String DATA_IMAGE_ASSET = "mobile2wear_image_asset";
    public static final String DATA_CONSTELLATION = "_onstellation";
    public static final String DATA_WATCH_INFO = "watch_info";
    public static final String DATA_WATCH_HANDS = "watch_hands";
    public static final String DATA_WATCH_CLOCKHAND_COLOR = "clock_hand_color";//指针颜色
    public static final String DATA_WATCH_TOP_FUNCTION = "top_function";
    public static final String DATA_WATCH_BOTTOM_FUNCTION = "bottom_function";
    public static final String DATA_WATCH_LEFT_FUNCTION = "left_function";
    public static final String DATA_WATCH_RIGHT_FUNCTION = "right_function";
    public static final String DATA_ZIP = "zip";
    public static final String DATA_IMAGE_KEY = "mobile2wear_image_key";
    public static final String DATA_IMAGE_KEY_DEFAULT = "default_image_key";
    public static final String DATA_IMAGE_PATH = "mobile2wear_image_path";
    /**
     * Unlike the neighbouring keys these two begin with a slash, giving path-shaped strings rather
     * than plain names.
     */
    public static final String DATA_MOBILE2WEAR_PATH = "/mobile2wear";
    public static final String DATA_WARE2MOBILE_PATH = "/wear2mobile";
    public static final String META_DATA_MAIN_ACTIVITY = "MAIN_ACTIVITY";
    public static final String DATA_WATCH_CURRENT_STYLE = "watch_current_style";
    public static final String DATA_USING_WATCHFACE_PACKAGENAME = "using_watch_packagename";
    public static final String DATA_WATCH_SECOND_HAND_COLOR = "watch_second_hand_color";
    public static final String DATA_SELECT_WATCH = "select_watch";
    public static final String DATA_SELECT_WATCH_ROUND_SHAPE = "select_watch_round_shape";
    
    public static final String DATA_VID = "vid";
    public static final String DATA_SN = "sn";
    public static final String DATA_PID = "pid";

    public static final String DATA_STEP_COUNT = "step_count";

    public static final String PACKAGE_NAME = "com.quasavel.platform";
    /**
     * WatchFaceView sends this under PROPERTY_WEATHER_PROVIDER each time it builds an engine.
     */
    public static final String WEATHER_PROVIDER = "http://api.openweathermap.org";
    public static final String PLATFORM_TICWEAR = "ticwear";
    public static final String PLATFORM_ANDROID_WEAR = "android-wear";
    public static final String PLATFORM_ANDROID_WEAR_CHINA = "aw-china";
    
    /**
     * Dotted property names for the watch face engine; WatchFaceView sends PROPERTY_MOON_PHASE
     * through setIntProperty and PROPERTY_WEATHER_PROVIDER through setStringProperty, so each name
     * is tied to a value type.
     */
    public static final String PROPERTY_COMPASS = "sensor.compass";
    public static final String PROPERTY_MOON_PHASE = "os.moon_phase";
    public static final String PROPERTY_WEATHER_CHECK_INTERVAL = "weather.check_interval";
    public static final String PROPERTY_WEATHER_TEMPERATURE_SCALE = "weather.temperature_scale";
    public static final String PROPERTY_WEATHER_STATUS = "weather.status";
    public static final String PROPERTY_WEATHER_TEMPERATURE = "weather.temperature";
    public static final String PROPERTY_WEATHER_MIN_TEMPERATURE = "weather.temperature.min";
    public static final String PROPERTY_WEATHER_MAX_TEMPERATURE = "weather.temperature.max";
    public static final String PROPERTY_WATCH_BATTERY_LEVEL = "os.watch_battery_level";
    public static final String PROPERTY_STEP_TODAY_COUNT = "sensor.step.today_count";
    public static final String PROPERTY_STEP_TODAY_GOAL = "sensor.step.today_goal";
    public static final String PROPERTY_WEATHER_PROVIDER = "weather.provider";
    
    /**
     * Each action spells out the full com.quasavel.platform.action. prefix as a literal, so
     * senders and receivers must match the whole string.
     */
    public static final String ACTION_UPDATE_WATCH = "com.quasavel.platform.action.UPDATE_WATCH";
    public static final String ACTION_WATCHFACE_FUNCTIONS_CHANGED = "com.quasavel.platform.action.WATCHFACE_FUNCTIONS_CHANGED";
    public static final String ACTION_WATCHFACE_FUNCTIONS_SETTING = "com.quasavel.platform.action.WATCHFACE_FUNCTIONS_SETTING";
    public static final String ACTION_WATCH_CHANGED = "com.quasavel.platform.action.WATCH_CHANGED";
    public static final String ACTION_REFRESH_WEATHER = "com.quasavel.platform.action.REFRESH_WEATHER";
    public static final String ACTION_WEATHER_INFO_CHANGED = "com.quasavel.platform.action.WEATHER_INFO_CHANGED";
    public static final String ACTION_MOBILE_SETTINGS_CHANGED = "com.quasavel.platform.action.MOBILE_SETTINGS_CHANGED";
    public static final String ACTION_NEW_IMAGE_RECEIVED = "com.quasavel.platform.action.NEW_IMAGE_RECEIVED";
    public static final String ACTION_WATCHFACE_CLOCKHANDS_CHANGED = "com.quasavel.platform.action.WATCHFACE_CLOCKHANDS_CHANGED";
    public static final String ACTION_WATCHFACE_MARKER_CHANGED = "com.quasavel.platform.action.WATCHFACE_MARKER_CHANGED";
    public static final String ACTION_PEER_DISCONNECTED = "com.quasavel.platform.action.PEER_DISCONNECTED";
    public static final String ACTION_MOBILE_OPTION_SETTINGS_CHANGED = "com.quasavel.platform.action.MOBILE_OPTION_SETTINGS_CHANGED";

    /**
     * One built-in watch face entry: a display name, a package name that falls under
     * OUR_WATCHFACE_PACKAGE_NAME_PERFIX, a settings flag, an integer version of 4 and a digest
     * string kept exactly as written.
     */
    public static final String CARYY_WATCH_FACE_DISPLAY_NAME = "Ticker";
    public static final String CARRY_WATCH_FACE_PACKAGE_NAME = "com.quasavel.platform.ticker";
    public static final boolean CARRY_WATCH_FACE_SUPPORT_SETTING = true;
    public static final int CARRY_WATCH_FACE_VESION = 4;
    public static final String CARRY_WATCH_FACE_MD5 = "c85136a9c53cbe452cbfdf0115956cb2";

    /**
     * Evaluates to "com.quasavel.platform.". The trailing dot means a startsWith check
     * matches sub-packages such as CARRY_WATCH_FACE_PACKAGE_NAME but not PACKAGE_NAME itself.
     */
    public static final String OUR_WATCHFACE_PACKAGE_NAME_PERFIX = Constants.PACKAGE_NAME + ".";


    /**
     * Bare file names with no directory part.
     */
    public static final String FILE_SETTING_APK = "setting.apk";
    public static final String FILE_WATCH_ZIP = "watch.zip";

    public static final String KEY_WATCHFACE_PACKAGE_NAME = "key_watchface_package_name";
    /**
     * A plain key with no package prefix, unlike KEY_EVENT_BUS_USING_FUNCTIONS just below it.
     */
    public static final String KEY_EVENT_BUS_SEND_IMAGE = "key_event_bus_send_image";
    /**
     * Built from PACKAGE_NAME, giving "com.quasavel.platform.key_event_bus_using_functions",
     * so unlike the ACTION_ strings it follows changes to PACKAGE_NAME.
     */
    public static final String KEY_EVENT_BUS_USING_FUNCTIONS = Constants.PACKAGE_NAME + ".key_event_bus_using_functions";

    public static final String SP_HAS_INIT_WATCHFACE = "has_init_watchface";

    public static final String DATA_HAS_CLICKED_REWARD_BTN = "has_clicked_reward_btn";

    public static final String DATA_USING_WATCH_FACE_VERSION = "using_watch_face_version";

    public static final String DATA_WATCH_MARKER = "watch_marker";

    public static final String DATA_FORECAST_WEATHER = "forecast_weather";

    public static final String DATA_USAGE_TIMES = "usage_times";

    /**
     * These spans count seconds: T_1_HOUR is 3600, so T_3_HOURS is 10800, T_6_HOURS 21600 and
     * T_12_HOURS 43200.
     */
    public static final int T_1_HOUR = 3600;

    /**
     * 60 * 30 gives 1800 seconds, half of T_1_HOUR.
     */
    public static final int T_30_MINS = 60 * 30;

    public static final int T_3_HOURS = T_1_HOUR * 3;
    
    public static final int T_6_HOURS = T_1_HOUR * 6;
    
    public static final int T_12_HOURS = T_1_HOUR * 12;
    
    public static final String DATA_SHAPE = "shape";
    
    public static final String DATA_HEIGHT = "height";
    
    public static final String DATA_WIDTH = "width";
    
    public static final String DATA_BRAND = "brand";
    
    public static final String DATA_BLUETOOTH_ADDRESS = "bluetooth_address";
   
    public static final String DATA_LOCATION_LATITUDE = "location_latitude";
    
    public static final String DATA_LOCATION_LONGITUDE = "location_longitude";
    
    public static final String DATA_ARRAY_USING_FUNCTIONS = "array_using_functions";
    
    public static final String DATA_WATCH_BATTERY_LEVEL = "watch_battery_level";
    
    public static final String DATA_WATCH_THEME = "watch_theme";
    
    public static final String DATA_PREV_TODAY_STEP_COUNT = "rev_today_step_count";
    
    public static final String DATA_STEP_GOAL = "step_goal";
    
    /** 记录上一个已完成的目标 */
    public static final String DATA_LAST_FINISHED_STEP_GOAL = "last_finished_step_goal";
    
    /** 目标是否改变 */
    public static final String DATA_STEP_GOAL_CHANGED = "step_goal_changed";
    
    /**
     * Default daily goal of 10000 steps, held as an int count rather than a string.
     */
    public static final int DEFAULT_STEP_GOAL = 10000;

    public static final String DATA_WEATHER_ICON = "weather_icon";
    public static final String DATA_WEATHER_TEMP = "weather_temp";
    public static final String DATA_WEATHER_STATUS = "weather_status";
    /** whether return celsius */
    public static final String DATA_WEATHER_TEMP_SCALE_C = "weather_temp_scale_c";
    public static final String DATA_WEATHER_TEMP_SCALE = "weather_temp_scale";
    public static final String DATA_WEATHER_TEMP_TODAY_MIN = "weather_temp_today_min";
    public static final String DATA_WEATHER_TEMP_TODAY_MAX = "weather_temp_today_max";
    public static final String DATA_WEATHER_TEMP_SCALE_TEXT = "weather_temp_scale_text";
    public static final String DATA_WEATHER_CHECK_INTERVAL = "weather_check_interval";
    public static final String DATA_WEATHER_CHECK_INTERVAL_TEXT = "weather_check_interval_text";

    //是否需要开启指南针服务
    public static final String DATA_NEED_START_COMPASS_SERVICE = "need_start_compass_service";
    public static final String DATA_USING_MY_WATCH = "using_my_watch";

    //天气功能相关string常量
    public static final String DATA_CELSIUS_SYMBOL="\u00b0C";
    /**
     * Both symbol strings use the Unicode escape for the degree sign followed by C or F, which
     * keeps the source file ASCII.
     */
    public static final String DATA_FAHRENHEIT_SYMBOL="\u00b0F";


    public static final String DATA_SIMPLE_WEATHER_INFO="simple_weather_info";

  //上次刷新天气的alarm的时间
    public static final String DATA_LAST_REFRESH_WEATHER_ALARM_TIME = "last_refresh_weather_alarm_time";
    
    /**
     * Single directory names with no separators in them.
     */
    public static final String DIR_WATCHFACE_DIR = "WatchFace";
    public static final String DIR_WATCH_DIR = "watch";
    public static final String DIR_BASE_DIR = "QuasaVel";

    /**
     * Scene codes and the type codes below are separate numberings that reuse the same small
     * integers, so a bare number means nothing without knowing which set it belongs to.
     */
    public static final int SCENE_PEER_CONNECTED = 2;
    public static final int SCENE_SET_WATCH_FACE = 1;
    public static final int SCENE_REFRESH_WEATHER = 3;
    
    /**
     * Type codes cover 1 to 7 with no gaps but are declared out of order; a new type needs a
     * number not yet taken, currently 8 or above.
     */
    public static final int TYPE_SYNC_MOBILE_SETTINGS = 3;
    public static final int TYPE_SYNC_WEATHER_INFO = 2;
    public static final int TYPE_SYNC_FORECAST_WEATHER_INFO = 5;
    public static final int TYPE_SYNC_WATCH_ZIP = 1;
    public static final int TYPE_SYNC_WATCH_IMAGES = 6;
    public static final int TYPE_SYNC_WEAR_INFO = 4;
    public static final int TYPE_REQUEST_WEATHER_INFO = 7;
    
    /** 手表端默认支持的功能 */
    public static final int DEFAULT_WATCH_TOP_FUNCTION = 1;
    public static final int DEFAULT_WATCH_BOTTOM_FUNCTION = 2;
    public static final int DEFAULT_WATCH_LEFT_FUNCTION = 7;
    public static final int DEFAULT_WATCH_RIGHT_FUNCTION = 6;
    
    /** 手表显示图片时的默认当前样式 */
    public static final int DEFAULT_WATCH_HANDS = 3;
    /** 手表显示图片时的默认刻度样式 */
    public static final int DEFAULT_WATCH_MARKER = 3;
    /**
     * Color in #rrggbb hex form, held as a string rather than a packed int.
     */
    public static final String DEFAULT_WATCH_SECOND_HAND_COLOR = "#ff9c00";
    
    /** 默认天气参数 */
    public static final int DEFAULT_WEATHER_TEMP = Integer.MAX_VALUE;
    /**
     * The temperature default just above is Integer.MAX_VALUE, far outside any real temperature,
     * so it can be told apart from a reading; adding anything to it wraps to a negative number.
     * The status default here is the string 0, not an int.
     */
    public static final String DEFAULT_WEATHER_STATUS = "0";
    /**
     * Reuses T_30_MINS, so the default interval is 1800 seconds.
     */
    public static final int DEFAULT_WEATHER_CHECK_INTERVAL = T_30_MINS;
    
    public static final String KEY_EVENT_BUS_WATCH_NAME = "watch_name";
    
    /**
     * Also built from PACKAGE_NAME, giving
     * "com.quasavel.platform.key_event_bus_click_report".
     */
    public static final String KEY_EVENT_BUS_CLICK_REPORT = Constants.PACKAGE_NAME + ".key_event_bus_click_report";
    /**
     * Short unprefixed keys, unlike the click report key built from PACKAGE_NAME above them.
     */
    public static final String KEY_EVENT_BUS_CLICK_ID = "click_id";
    public static final String KEY_EVENT_BUS_DESC = "desc";
    
    public static final String FILE_BANNER_CONFIG = "file_banner_config";

    /**
     * Ends with a dot, which separates it from whatever text is appended after it.
     */
    public static final String SETTING_KEY_PREFIX = "setting_key_prefix.";
    
    /**
     * A camel-case file name, unlike the snake_case FILE_ names above.
     */
    public static final String FILE_NAME_SAVED_FORECAST_WEATHER = "savedForecastWeather";

    /** 应用表盘加载超时时间 */
    public static final int APPLY_WATCH_FACE_TIMEOUT = 15000;

}
