/*
 * Maps each named string resource of the app to a fixed int id, which code passes where Android
 * expects a string resource id instead of the text itself. The 67 fields are declared without
 * initialisers and filled once by the static block when the class is first loaded, so every later
 * read sees the same value. Because the values are set in a static block rather than at the
 * declaration, they are not compile-time constants: other classes read them at run time instead of
 * inlining them, and cannot use them as switch case labels.
 */
package vn.belrotro.bigoclip;

/**
 * Holds only static fields, so no instance state is involved; the ids are reached as
 * R$string.name.
 */
public final class R$string {
    /**
     * The fields prefixed abs__ take the 15 lowest ids in the static block, 2131361792 through
     * 2131361806, with app_name following directly at 2131361807.
     */
    public static final int abs__action_bar_home_description;
    public static final int abs__action_bar_up_description;
    public static final int abs__action_menu_overflow_description;
    public static final int abs__action_mode_done;
    public static final int abs__activity_chooser_view_dialog_title_default;
    public static final int abs__activity_chooser_view_see_all;
    public static final int abs__activitychooserview_choose_application;
    public static final int abs__share_action_provider_share_with;
    public static final int abs__shareactionprovider_share_with;
    public static final int abs__shareactionprovider_share_with_application;
    public static final int abs__searchview_description_clear;
    public static final int abs__searchview_description_query;
    public static final int abs__searchview_description_search;
    public static final int abs__searchview_description_submit;
    public static final int abs__searchview_description_voice;
    public static final int app_name;
    /**
     * The msg_, title_, btn_, gcm_ and server_ names that follow share one id space with the abs__
     * ones, so no two of them may be given the same value.
     */
    public static final int msg_invalid_url;
    public static final int msg_player_unknown_error;
    public static final int msg_player_network_error;
    public static final int msg_no_data;
    public static final int msg_http_error;
    public static final int msg_http_abort;
    public static final int title_close;
    public static final int msg_pls_signin;
    public static final int msg_error;
    public static final int btn_confirm;
    public static final int btn_login;
    public static final int btn_logout;
    public static final int already_registered;
    public static final int gcm_registered;
    public static final int gcm_unregistered;
    public static final int gcm_message;
    public static final int gcm_error;
    public static final int gcm_recoverable_error;
    public static final int gcm_deleted;
    public static final int server_registering;
    public static final int server_registered;
    public static final int server_unregistered;
    public static final int server_register_error;
    public static final int server_unregister_error;
    public static final int title_notice;
    public static final int title_update;
    public static final int msg_input_search_key;
    public static final int msg_exit;
    public static final int message_gcm_defalt;
    public static final int title_cliphot;
    public static final int title_movie;
    public static final int title_series_movie;
    public static final int title_movie_detail;
    public static final int msg_film_detail;
    public static final int title_login;
    public static final int title_reg;
    public static final int title_forget_pass;
    public static final int title_get_pass;
    public static final int title_phone_number;
    public static final int title_password;
    public static final int msg_input_pass;
    public static final int msg_input_phone;
    public static final int msg_getotp_success;
    public static final int msg_login_success;
    public static final int msg_login_error;
    public static final int msg_reg_success;
    public static final int msg_getotp_error;
    public static final int msg_reg_error;
    public static final int msg_get_list_sub_error;
    public static final int msg_reg_sub_success;
    public static final int title_video_suggest;
    
    static {
        // Ids run with no gaps and no repeats from 2131361792 up to 2131361858, which is 67 values
        // for 67 fields; a new string needs an id not already used here, or two names would
        // resolve to the same text.
        abs__action_bar_home_description = 2131361792;
        abs__action_bar_up_description = 2131361793;
        abs__action_menu_overflow_description = 2131361794;
        abs__action_mode_done = 2131361795;
        abs__activity_chooser_view_see_all = 2131361796;
        abs__activity_chooser_view_dialog_title_default = 2131361797;
        abs__share_action_provider_share_with = 2131361798;
        abs__activitychooserview_choose_application = 2131361799;
        abs__shareactionprovider_share_with = 2131361800;
        abs__shareactionprovider_share_with_application = 2131361801;
        abs__searchview_description_search = 2131361802;
        abs__searchview_description_query = 2131361803;
        abs__searchview_description_clear = 2131361804;
        abs__searchview_description_submit = 2131361805;
        abs__searchview_description_voice = 2131361806;
        app_name = 2131361807;
        msg_invalid_url = 2131361808;
        msg_player_unknown_error = 2131361809;
        msg_player_network_error = 2131361810;
        msg_no_data = 2131361811;
        msg_http_error = 2131361812;
        msg_http_abort = 2131361813;
        title_close = 2131361814;
        msg_pls_signin = 2131361815;
        msg_error = 2131361816;
        btn_confirm = 2131361817;
        btn_login = 2131361818;
        btn_logout = 2131361819;
        already_registered = 2131361820;
        gcm_registered = 2131361821;
        gcm_unregistered = 2131361822;
        gcm_message = 2131361823;
        gcm_error = 2131361824;
        gcm_recoverable_error = 2131361825;
        gcm_deleted = 2131361826;
        server_registering = 2131361827;
        server_registered = 2131361828;
        server_unregistered = 2131361829;
        server_register_error = 2131361830;
        server_unregister_error = 2131361831;
        title_notice = 2131361832;
        title_update = 2131361833;
        msg_input_search_key = 2131361834;
        msg_exit = 2131361835;
        message_gcm_defalt = 2131361836;
        title_cliphot = 2131361837;
        title_movie = 2131361838;
        title_series_movie = 2131361839;
        title_movie_detail = 2131361840;
        msg_film_detail = 2131361841;
        // title_login and title_reg are assigned out of declaration order, 2131361843 before
        // 2131361842, so the position of a line in this block does not give the value of its id.
        title_login = 2131361843;
        title_reg = 2131361842;
        title_forget_pass = 2131361844;
        title_get_pass = 2131361845;
        title_phone_number = 2131361846;
        title_password = 2131361847;
        msg_input_pass = 2131361848;
        msg_input_phone = 2131361849;
        // msg_getotp_success takes 2131361852, above the two login messages at 2131361850 and
        // 2131361851, even though it is assigned before them here.
        msg_getotp_success = 2131361852;
        msg_login_success = 2131361850;
        msg_login_error = 2131361851;
        msg_reg_success = 2131361853;
        msg_getotp_error = 2131361854;
        msg_reg_error = 2131361855;
        msg_get_list_sub_error = 2131361856;
        msg_reg_sub_success = 2131361857;
        // title_video_suggest holds the highest string id, 2131361858, where the range ends.
        title_video_suggest = 2131361858;
    }
}
