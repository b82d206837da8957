package com.bradelia.backgammonvfree;

public final class R
{
  private R()
  {
  }

  public static final class layout
  {
    public static int main = 0x7f0a0004;

    private layout()
    {
    }
  }

  public static final class raw
  {
    public static int computerhit1 = 0x7f0c0002;
    public static int computerhit2 = 0x7f0c0003;
    public static int computerhit3 = 0x7f0c0004;
    public static int diceroll1 = 0x7f0c0005;
    public static int gameoverwin = 0x7f0c0006;
    public static int humanhit1 = 0x7f0c0007;
    public static int humanhit2 = 0x7f0c0008;
    public static int humanhit3 = 0x7f0c0009;
    public static int invalidmove = 0x7f0c000a;
    public static int placepiece1 = 0x7f0c000b;
    public static int placepiece2 = 0x7f0c000c;
    public static int placepiece3 = 0x7f0c000d;

    private raw()
    {
    }
  }

  public static final class mipmap
  {
    public static int ic_launcher = 0x7f0b0000;
    public static int ic_launcher_foreground = 0x7f0b0001;
    public static int ic_launcher_round = 0x7f0b0002;

    private mipmap()
    {
    }
  }

  public static final class drawable
  {
    public static int font2_1024x1024_0 = 0x7f070016;
    public static int font2_1024x1024_1 = 0x7f070017;
    public static int font2_1024x1024_2 = 0x7f070018;
    public static int font2_48_1024x1024_0 = 0x7f070019;
    public static int ic_launcher_background = 0x7f070022;
    public static int icon = 0x7f070023;
    public static int texture1_2048x2048 = 0x7f070032;
    public static int texture2_2048x2048 = 0x7f070033;
    public static int texture3_1024x1024 = 0x7f070034;
    public static int texture4_1024x1024 = 0x7f070035;

    private drawable()
    {
    }
  }

  public static final class string
  {
    public static int R_STR_24HRS = 0x7f0d0000;
    public static int R_STR_ABANDON_GAME_MESSAGE = 0x7f0d0001;
    public static int R_STR_ABANDON_GAME_TITLE = 0x7f0d0002;
    public static int R_STR_ABOUT = 0x7f0d0003;
    public static int R_STR_ACCEPT_SESSION_FROM = 0x7f0d0004;
    public static int R_STR_ACCEPT_SESSION_GAME_TYPE = 0x7f0d0005;
    public static int R_STR_ACCEPT_SESSION_UNKNOWN_PLAYER = 0x7f0d0006;
    public static int R_STR_ADVERT_TEXT = 0x7f0d0007;
    public static int R_STR_ANY_PLAYER = 0x7f0d0008;
    public static int R_STR_APP_TITLE = 0x7f0d0009;
    public static int R_STR_APP_VERSION_INFO = 0x7f0d000a;
    public static int R_STR_BACK = 0x7f0d000b;
    public static int R_STR_BOTH_TEAM_COLOUR = 0x7f0d000c;
    public static int R_STR_BUY_1000_TICKETZ = 0x7f0d000d;
    public static int R_STR_BUY_250_TICKETZ = 0x7f0d000e;
    public static int R_STR_BUY_500_TICKETZ = 0x7f0d000f;
    public static int R_STR_BUY_NOW = 0x7f0d0010;
    public static int R_STR_BUY_TICKETZ_TITLE = 0x7f0d0011;
    public static int R_STR_CANCEL = 0x7f0d0012;
    public static int R_STR_CANCEL_UNDO = 0x7f0d0013;
    public static int R_STR_CHANGE = 0x7f0d0014;
    public static int R_STR_CHECK = 0x7f0d0015;
    public static int R_STR_COMPUTER = 0x7f0d0016;
    public static int R_STR_CONSENT = 0x7f0d0017;
    public static int R_STR_COUNTRY = 0x7f0d0018;
    public static int R_STR_CROSS_PROMO_APP_1 = 0x7f0d0019;
    public static int R_STR_CROSS_PROMO_APP_10 = 0x7f0d001a;
    public static int R_STR_CROSS_PROMO_APP_11 = 0x7f0d001b;
    public static int R_STR_CROSS_PROMO_APP_12 = 0x7f0d001c;
    public static int R_STR_CROSS_PROMO_APP_13 = 0x7f0d001d;
    public static int R_STR_CROSS_PROMO_APP_14 = 0x7f0d001e;
    public static int R_STR_CROSS_PROMO_APP_15 = 0x7f0d001f;
    public static int R_STR_CROSS_PROMO_APP_2 = 0x7f0d0020;
    public static int R_STR_CROSS_PROMO_APP_3 = 0x7f0d0021;
    public static int R_STR_CROSS_PROMO_APP_4 = 0x7f0d0022;
    public static int R_STR_CROSS_PROMO_APP_5 = 0x7f0d0023;
    public static int R_STR_CROSS_PROMO_APP_6 = 0x7f0d0024;
    public static int R_STR_CROSS_PROMO_APP_7 = 0x7f0d0025;
    public static int R_STR_CROSS_PROMO_APP_8 = 0x7f0d0026;
    public static int R_STR_CROSS_PROMO_APP_9 = 0x7f0d0027;
    public static int R_STR_CROSS_PROMO_FOOTER = 0x7f0d0028;
    public static int R_STR_CROSS_PROMO_HEADER = 0x7f0d0029;
    public static int R_STR_CURRENTLY_LISTENING = 0x7f0d002a;
    public static int R_STR_DELETE_GAME = 0x7f0d002b;
    public static int R_STR_DELETE_GAME_DIALOG_INFO = 0x7f0d002c;
    public static int R_STR_DELETE_GAME_DIALOG_TITLE = 0x7f0d002d;
    public static int R_STR_DETAILS = 0x7f0d002e;
    public static int R_STR_DONE = 0x7f0d002f;
    public static int R_STR_END_REVIEW = 0x7f0d0030;
    public static int R_STR_EXIT = 0x7f0d0031;
    public static int R_STR_FRIENDS = 0x7f0d0032;
    public static int R_STR_GAME_DELETED = 0x7f0d0033;
    public static int R_STR_GAME_DETAILS = 0x7f0d0034;
    public static int R_STR_GAME_INFO = 0x7f0d0035;
    public static int R_STR_GAME_INFO_DESC_1 = 0x7f0d0036;
    public static int R_STR_GAME_INFO_DESC_2 = 0x7f0d0037;
    public static int R_STR_GAME_INFO_DESC_3 = 0x7f0d0038;
    public static int R_STR_GAME_INFO_DESC_4 = 0x7f0d0039;
    public static int R_STR_GAME_INFO_NEXT = 0x7f0d003a;
    public static int R_STR_GAME_OVER = 0x7f0d003b;
    public static int R_STR_GAME_OVER_AVG_DOWN = 0x7f0d003c;
    public static int R_STR_GAME_OVER_AVG_SAME = 0x7f0d003d;
    public static int R_STR_GAME_OVER_AVG_UP = 0x7f0d003e;
    public static int R_STR_GAME_OVER_GENERAL = 0x7f0d003f;
    public static int R_STR_GAME_OVER_HIGHSCORE = 0x7f0d0040;
    public static int R_STR_GAME_OVER_LOSE = 0x7f0d0041;
    public static int R_STR_GAME_OVER_NEW_PB = 0x7f0d0042;
    public static int R_STR_GAME_PAUSED = 0x7f0d0043;
    public static int R_STR_GAME_X = 0x7f0d0044;
    public static int R_STR_HELP = 0x7f0d0045;
    public static int R_STR_HIGHSCORE_NAME_0 = 0x7f0d0046;
    public static int R_STR_HIGHSCORE_NAME_1 = 0x7f0d0047;
    public static int R_STR_HIGHSCORE_NAME_2 = 0x7f0d0048;
    public static int R_STR_HIGHSCORE_NAME_3 = 0x7f0d0049;
    public static int R_STR_HIGHSCORE_NAME_4 = 0x7f0d004a;
    public static int R_STR_HIGHSCORE_NAME_5 = 0x7f0d004b;
    public static int R_STR_HIGHSCORE_SCORE_0 = 0x7f0d004c;
    public static int R_STR_HIGHSCORE_SCORE_1 = 0x7f0d004d;
    public static int R_STR_HIGHSCORE_SCORE_2 = 0x7f0d004e;
    public static int R_STR_HIGHSCORE_SCORE_3 = 0x7f0d004f;
    public static int R_STR_HIGHSCORE_SCORE_4 = 0x7f0d0050;
    public static int R_STR_HIGHSCORE_SCORE_5 = 0x7f0d0051;
    public static int R_STR_HIGH_SCORES = 0x7f0d0052;
    public static int R_STR_HINT = 0x7f0d0053;
    public static int R_STR_HINT_PLAY_HINT = 0x7f0d0054;
    public static int R_STR_HUMAN = 0x7f0d0055;
    public static int R_STR_INVALID_MOVE = 0x7f0d0056;
    public static int R_STR_INVALID_PIECE = 0x7f0d0057;
    public static int R_STR_INVITE_TO_DOWNLOAD = 0x7f0d0058;
    public static int R_STR_INVITE_TO_DOWNLOAD_DIALOG_INFO = 0x7f0d0059;
    public static int R_STR_INVITE_TO_DOWNLOAD_DIALOG_TITLE = 0x7f0d005a;
    public static int R_STR_INV_SETUP = 0x7f0d005b;
    public static int R_STR_IN_GAME_SYNC_FAILED_DIALOG_INFO = 0x7f0d005c;
    public static int R_STR_IN_GAME_SYNC_FAILED_DIALOG_TITLE = 0x7f0d005d;
    public static int R_STR_LANGUAGE_CODE = 0x7f0d005e;
    public static int R_STR_LB_SCORE = 0x7f0d005f;
    public static int R_STR_LEADERBOARD = 0x7f0d0060;
    public static int R_STR_MOVE = 0x7f0d0061;
    public static int R_STR_MOVE_NOTATION = 0x7f0d0062;
    public static int R_STR_MOVE_NOW = 0x7f0d0063;
    public static int R_STR_MOVE_SENT = 0x7f0d0064;
    public static int R_STR_MY_FIRST_GAME = 0x7f0d0065;
    public static int R_STR_MY_GAMES = 0x7f0d0066;
    public static int R_STR_NEWGAME_AGAINST = 0x7f0d0067;
    public static int R_STR_NEWGAME_COLOUR = 0x7f0d0068;
    public static int R_STR_NEWGAME_LEVEL = 0x7f0d0069;
    public static int R_STR_NEWGAME_NAME = 0x7f0d006a;
    public static int R_STR_NEWGAME_XPORT = 0x7f0d006b;
    public static int R_STR_NEW_GAME = 0x7f0d006c;
    public static int R_STR_NEW_GAME_ACCEPTED = 0x7f0d006d;
    public static int R_STR_NEW_GAME_FOR_SESSION = 0x7f0d006e;
    public static int R_STR_NEW_GAME_SYNC_FAILED_DIALOG_INFO = 0x7f0d006f;
    public static int R_STR_NEW_GAME_SYNC_FAILED_DIALOG_TITLE = 0x7f0d0070;
    public static int R_STR_NEW_MOVE_FOR_SESSION = 0x7f0d0071;
    public static int R_STR_NEW_MOVE_FROM_PLAYER = 0x7f0d0072;
    public static int R_STR_NEW_PLAYER = 0x7f0d0073;
    public static int R_STR_NEW_SESSION_LEVEL_DIALOG_TITLE = 0x7f0d0074;
    public static int R_STR_NEXT_GAME = 0x7f0d0075;
    public static int R_STR_NO = 0x7f0d0076;
    public static int R_STR_NOT_LISTENING = 0x7f0d0077;
    public static int R_STR_NO_ADVERT_AVAILABLE = 0x7f0d0078;
    public static int R_STR_NO_FURTHER_MOVES = 0x7f0d0079;
    public static int R_STR_NO_GAMES = 0x7f0d007a;
    public static int R_STR_NO_HINT_AVAIL = 0x7f0d007b;
    public static int R_STR_NO_LEGALMOVES = 0x7f0d007c;
    public static int R_STR_NO_PIECE_ONSQ = 0x7f0d007d;
    public static int R_STR_NO_SCORES_AVAILABLE = 0x7f0d007e;
    public static int R_STR_NO_THREATENED = 0x7f0d007f;
    public static int R_STR_OFF = 0x7f0d0080;
    public static int R_STR_OK = 0x7f0d0081;
    public static int R_STR_ON = 0x7f0d0082;
    public static int R_STR_ONLINE = 0x7f0d0083;
    public static int R_STR_OPPOSITIONS_TURN = 0x7f0d0084;
    public static int R_STR_OPTIONS = 0x7f0d0085;
    public static int R_STR_OTHER_SESSION_ERROR = 0x7f0d0086;
    public static int R_STR_PERSON_NAME_DIALOG_PROMPT = 0x7f0d0087;
    public static int R_STR_PERSON_NO_NAME = 0x7f0d0088;
    public static int R_STR_PIECE_INFO = 0x7f0d0089;
    public static int R_STR_PIECE_NAME = 0x7f0d008a;
    public static int R_STR_PLAY = 0x7f0d008b;
    public static int R_STR_PLAYER = 0x7f0d008c;
    public static int R_STR_PLAYERS = 0x7f0d008d;
    public static int R_STR_PLAYER_DELETE = 0x7f0d008e;
    public static int R_STR_PLAYER_DETAILS = 0x7f0d008f;
    public static int R_STR_PLAYER_NAME = 0x7f0d0090;
    public static int R_STR_PLAY_HINT = 0x7f0d0091;
    public static int R_STR_PREFERENCES = 0x7f0d0092;
    public static int R_STR_PRIVACY = 0x7f0d0093;
    public static int R_STR_PRIVACY_1 = 0x7f0d0094;
    public static int R_STR_PRIVACY_2 = 0x7f0d0095;
    public static int R_STR_PRODUCT_PRICE = 0x7f0d0096;
    public static int R_STR_REDO = 0x7f0d0097;
    public static int R_STR_REDO_ALL = 0x7f0d0098;
    public static int R_STR_REGISTER = 0x7f0d0099;
    public static int R_STR_REJECT_REMOTE_DIALOG_INFO = 0x7f0d009a;
    public static int R_STR_REJECT_REMOTE_DIALOG_TITLE = 0x7f0d009b;
    public static int R_STR_REMOTE_LEVEL = 0x7f0d009c;
    public static int R_STR_REMOTE_SESSION_DELETED_DIALOG_INFO = 0x7f0d009d;
    public static int R_STR_REMOTE_SESSION_DELETED_DIALOG_TITLE = 0x7f0d009e;
    public static int R_STR_REMOTE_STOPPED_PLAYING_BALL = 0x7f0d009f;
    public static int R_STR_REMOVE_ADVERTS = 0x7f0d00a0;
    public static int R_STR_REPLAY_GAME = 0x7f0d00a1;
    public static int R_STR_RESET = 0x7f0d00a2;
    public static int R_STR_RESET_HIGHSCORES_DIALOG_INFO = 0x7f0d00a3;
    public static int R_STR_RESET_HIGHSCORES_DIALOG_TITLE = 0x7f0d00a4;
    public static int R_STR_RESET_STATISTICS_DIALOG_INFO = 0x7f0d00a5;
    public static int R_STR_RESET_STATISTICS_DIALOG_TITLE = 0x7f0d00a6;
    public static int R_STR_RESIGN_GAME_MESSAGE = 0x7f0d00a7;
    public static int R_STR_RESIGN_GAME_TITLE = 0x7f0d00a8;
    public static int R_STR_RESIGN_SESSION_DIALOG_INFO = 0x7f0d00a9;
    public static int R_STR_RESIGN_SESSION_DIALOG_TITLE = 0x7f0d00aa;
    public static int R_STR_RESTORE = 0x7f0d00ab;
    public static int R_STR_RESUME_FROM_END_GAME_DIALOG_INFO = 0x7f0d00ac;
    public static int R_STR_RESUME_FROM_END_GAME_DIALOG_TITLE = 0x7f0d00ad;
    public static int R_STR_RESUME_GAME_DIALOG_AFTER_ALL_MOVES = 0x7f0d00ae;
    public static int R_STR_RESUME_GAME_DIALOG_FROM = 0x7f0d00af;
    public static int R_STR_RESUME_GAME_DIALOG_FROM_DISPLAYED_POS = 0x7f0d00b0;
    public static int R_STR_RESUME_GAME_DIALOG_TITLE = 0x7f0d00b1;
    public static int R_STR_RESUME_SESSION_DIALOG_INFO = 0x7f0d00b2;
    public static int R_STR_RESUME_SESSION_DIALOG_TITLE = 0x7f0d00b3;
    public static int R_STR_RESUMING_GAME = 0x7f0d00b4;
    public static int R_STR_RESYNCHING = 0x7f0d00b5;
    public static int R_STR_RESYNC_IN_SESSION = 0x7f0d00b6;
    public static int R_STR_RETRY = 0x7f0d00b7;
    public static int R_STR_REVIEW = 0x7f0d00b8;
    public static int R_STR_SESSION_ACCEPT_BUTTONS_ACCEPT = 0x7f0d00b9;
    public static int R_STR_SESSION_ACCEPT_BUTTONS_IGNORE = 0x7f0d00ba;
    public static int R_STR_SESSION_ACCEPT_BUTTONS_REJECT = 0x7f0d00bb;
    public static int R_STR_SESSION_ACCEPT_DIALOG_TITLE = 0x7f0d00bc;
    public static int R_STR_SESSION_REJECTED_DIALOG_INFO = 0x7f0d00bd;
    public static int R_STR_SESSION_REJECTED_DIALOG_TITLE = 0x7f0d00be;
    public static int R_STR_SHARE = 0x7f0d00bf;
    public static int R_STR_SHOW_LAST_MOVE = 0x7f0d00c0;
    public static int R_STR_SHOW_LEGAL_MOVES = 0x7f0d00c1;
    public static int R_STR_SONGS = 0x7f0d00c2;
    public static int R_STR_SOUNDS = 0x7f0d00c3;
    public static int R_STR_SOUNDS_HIGH = 0x7f0d00c4;
    public static int R_STR_SOUNDS_LOW = 0x7f0d00c5;
    public static int R_STR_SOUNDS_MEDIUM = 0x7f0d00c6;
    public static int R_STR_SOUNDS_OFF = 0x7f0d00c7;
    public static int R_STR_STATISTICS = 0x7f0d00c8;
    public static int R_STR_STATS_DRAWN = 0x7f0d00c9;
    public static int R_STR_STATS_LEVEL = 0x7f0d00ca;
    public static int R_STR_STATS_LOST = 0x7f0d00cb;
    public static int R_STR_STATS_PLAYED = 0x7f0d00cc;
    public static int R_STR_STATS_TITLE = 0x7f0d00cd;
    public static int R_STR_STATS_WINPERCENT = 0x7f0d00ce;
    public static int R_STR_STATS_WON = 0x7f0d00cf;
    public static int R_STR_STILL_IN_CHECK = 0x7f0d00d0;
    public static int R_STR_SUBMIT = 0x7f0d00d1;
    public static int R_STR_SWITCH_BACKGROUND = 0x7f0d00d2;
    public static int R_STR_SWITCH_BOARDS = 0x7f0d00d3;
    public static int R_STR_SWITCH_PIECES = 0x7f0d00d4;
    public static int R_STR_SWITCH_VIEW = 0x7f0d00d5;
    public static int R_STR_THREATENED_PIECES = 0x7f0d00d6;
    public static int R_STR_TICKETS_REQUIRED_INFO = 0x7f0d00d7;
    public static int R_STR_TICKETS_REQUIRED_TITLE = 0x7f0d00d8;
    public static int R_STR_TIMED_OUT_MSG = 0x7f0d00d9;
    public static int R_STR_TOOLTIP_SWITCH_BACKGROUND = 0x7f0d00da;
    public static int R_STR_TOOLTIP_SWITCH_BOARDS = 0x7f0d00db;
    public static int R_STR_TOOLTIP_SWITCH_PIECES = 0x7f0d00dc;
    public static int R_STR_TOOLTIP_SWITCH_VIEW = 0x7f0d00dd;
    public static int R_STR_UNABLE_TO_RESYNCHRONIZE_DIALOG_INFO = 0x7f0d00de;
    public static int R_STR_UNABLE_TO_RESYNCHRONIZE_DIALOG_TITLE = 0x7f0d00df;
    public static int R_STR_UNDO = 0x7f0d00e0;
    public static int R_STR_UNDO_ALL = 0x7f0d00e1;
    public static int R_STR_VERSION = 0x7f0d00e2;
    public static int R_STR_VIEW = 0x7f0d00e3;
    public static int R_STR_WAITING_FOR_MOVE = 0x7f0d00e4;
    public static int R_STR_WORLD = 0x7f0d00e5;
    public static int R_STR_XX_RESIGNED_FROM_GAME = 0x7f0d00e6;
    public static int R_STR_XX_STARTED_NEXT_GAME = 0x7f0d00e7;
    public static int R_STR_XX_TOOK_BACK_MOVES = 0x7f0d00e8;
    public static int R_STR_YES = 0x7f0d00e9;
    public static int default_web_client_id = 0x7f0d010b;
    public static int firebase_database_url = 0x7f0d010f;
    public static int gcm_defaultSenderId = 0x7f0d0110;
    public static int google_api_key = 0x7f0d0111;
    public static int google_app_id = 0x7f0d0112;
    public static int google_crash_reporting_api_key = 0x7f0d0113;
    public static int google_storage_bucket = 0x7f0d0114;
    public static int project_id = 0x7f0d0123;
    public static int r_accepts_double_dialog_title = 0x7f0d0124;
    public static int r_cmd_dice_rolls = 0x7f0d0125;
    public static int r_cmd_double = 0x7f0d0126;
    public static int r_cmd_pip_count = 0x7f0d0127;
    public static int r_cmd_score = 0x7f0d0128;
    public static int r_cmd_undo_current_move = 0x7f0d0129;
    public static int r_declines_double_dialog_title = 0x7f0d012a;
    public static int r_opposition_doubling_player_dialog_title = 0x7f0d012b;
    public static int r_pip_count_dialog_title = 0x7f0d012c;
    public static int r_play_doubles_dialog_title = 0x7f0d012d;
    public static int r_player_doubling_dialog_title = 0x7f0d012e;
    public static int r_reset_score_dialog_info = 0x7f0d012f;
    public static int r_reset_score_dialog_title = 0x7f0d0130;
    public static int r_str_gps_app_id = 0x7f0d0131;
    public static int r_string_a_doubles_b = 0x7f0d0132;
    public static int r_string_accepts_double = 0x7f0d0133;
    public static int r_string_amateur = 0x7f0d0134;
    public static int r_string_beginner = 0x7f0d0135;
    public static int r_string_decline_double = 0x7f0d0136;
    public static int r_string_dice_already_used = 0x7f0d0137;
    public static int r_string_difficult = 0x7f0d0138;
    public static int r_string_expert = 0x7f0d0139;
    public static int r_string_home_team_name = 0x7f0d013a;
    public static int r_string_human_player_name = 0x7f0d013b;
    public static int r_string_human_player_name2 = 0x7f0d013c;
    public static int r_string_intermediate = 0x7f0d013d;
    public static int r_string_newgame_doubles = 0x7f0d013e;
    public static int r_string_newgame_doubles_no = 0x7f0d013f;
    public static int r_string_newgame_doubles_yes = 0x7f0d0140;
    public static int r_string_no_moves_possible = 0x7f0d0141;
    public static int r_string_novice = 0x7f0d0142;
    public static int r_string_oppo_doubling = 0x7f0d0143;
    public static int r_string_opposition_team_name = 0x7f0d0144;
    public static int r_string_pip_count = 0x7f0d0145;
    public static int r_string_player_doubling = 0x7f0d0146;
    public static int r_string_score = 0x7f0d0147;
    public static int r_string_score_backgammon = 0x7f0d0148;
    public static int r_string_score_gammon = 0x7f0d0149;
    public static int r_string_score_points = 0x7f0d014a;
    public static int r_string_score_single = 0x7f0d014b;
    public static int r_string_score_won = 0x7f0d014c;
    public static int r_string_win_backgammon = 0x7f0d014d;
    public static int r_string_win_gammon = 0x7f0d014e;
    public static int r_string_win_single = 0x7f0d014f;

    private string()
    {
    }
  }
}
