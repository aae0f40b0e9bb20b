/*
 * Helper for a calendar screen and its home-screen widget. It loads and shows an interstitial ad
 * through Google Mobile Ads, paints each day cell of a month grid according to a numeric festival
 * code, stores string values in the default SharedPreferences, and sets up a screen's toolbar.
 * Building an instance with a Context loads the kokila font and a DBHelper at once. setFest then
 * styles real TextViews in an activity grid, while setFestWidget records the same styling as
 * RemoteViews calls by view id. The interstitial and the preferences handle live in static fields,
 * so every instance and every static caller share one ad object, and displayInterstitial relies on
 * InterstitialAds having filled that field first.
 */
package com.mineno.hindicalendar.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.adapter.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Instance state is the context, the loaded font and the grid cell most recently painted by
 * setFest. Every static field is one value shared by the whole process, not one per instance.
 */
public class utility {
    /**
     * One ad object for the whole process. InterstitialAds replaces it with a new object on each
     * call. displayInterstitial reads it without a null check, so it must have been assigned
     * before that method runs.
     */
    public static InterstitialAd mInterstitialAd;

    /**
     * Reassigned to the default preferences of the passed Context on every setLastSync and
     * getLastsync call, so it always holds the handle from the latest of those calls.
     */
    public static SharedPreferences sharedPref;
    DBHelper dba;
    /**
     * Overwritten at the start of every setFest call with the cell being painted. setFest reads
     * nothing from it that a previous call left behind.
     */
    RelativeLayout GridViewItems;
    /**
     * Supplies assets, colour and string resources and the Context for DBHelper. It must be
     * assigned before setFont runs, because setFont reads its assets.
     */
    private Context context;
    /**
     * Public, so other code may read or replace it. setFest applies whatever value it holds at the
     * moment of the call.
     */
    public Typeface font_kokila;
    private ArrayList<HashMap<String, String>> data;

    public static SharedPreferences.Editor editor;
    public static SharedPreferences sharedPreferences;
    public String monthString;
    public Map<Integer, String> d_month_year;
    public static String clickdate;
    public static int month;
    public static int year;

    /**
     * Construction does real work: reading the font asset and creating a DBHelper both happen
     * here, before the instance is returned.
     */
    public utility(Context c) {
        // Has to come before setFont. setFont calls context.getAssets(), and with context still
        // null that call would throw NullPointerException.
        this.context = c;
        setFont();
        // The helper is created for the same Context that was given to the constructor.
        dba = new DBHelper(c);

    }

    /**
     * Creates a fresh interstitial bound to this instance's context and starts loading it. Loading
     * is asynchronous, so isLoaded stays false until the ad arrives. Calling this again drops the
     * previous ad object, loaded or not, by overwriting the static field that displayInterstitial
     * reads.
     */
    public void InterstitialAds() {

        mInterstitialAd = new InterstitialAd(context);
        // The unit id comes from the string resource interstitial_ad_id. It has to be set before
        // loadAd, which is why this line precedes the request.
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_id));


        // A request with no targeting or extra options; the builder is only used to produce a
        // default request.
        AdRequest adRequest = new AdRequest.Builder()

                .build();


        // Returns at once. The outcome arrives later through the ad's callbacks, and no listener
        // is attached in this method.
        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Shows the shared interstitial when an ad is ready, and otherwise asks for another. Because
     * the method is static, it works on whichever ad InterstitialAds stored last. If nothing has
     * been stored, the first isLoaded call throws NullPointerException.
     */
    public static void displayInterstitial() {
        // Fast path: an ad that finished loading earlier is shown straight away.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (!mInterstitialAd.isLoaded()) {
            // Reached only when no ad is ready, since the else-if test is the exact negation of
            // the first test. Each such call builds and sends a new request for the same ad
            // object.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            // The ad is shown here only if it already counts as loaded at this moment. Otherwise
            // the method returns without showing anything, and a later call may find the requested
            // ad ready.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }


        }
    }

    /**
     * Replaces font_kokila with a typeface built from assets/kokila.ttf. Each call creates a new
     * Typeface object; none is cached across instances.
     */
    public void setFont() {
        // The file must sit at the root of the assets folder under exactly this name. The result
        // replaces the field for this instance only, since the field is not static.
        font_kokila = Typeface.createFromAsset(context.getAssets(), "kokila.ttf");
    }

    /**
     * Paints one month-grid cell for festival code m. Text colours are set first: Sunday cells get
     * R.color.sun on all three text views, other days colorAccent. The switch may then override
     * them. A listed code swaps the date number for that festival's drawable: date_item's text is
     * cleared, its background becomes the image and fstTxt is hidden. When isCurrent is true
     * the whole cell also gets the current background and txtItem turns white. Unlisted codes,
     * including gaps such as 13, 14, 18 and 20, fall to default and keep the plain number.
     * grid_item must be a RelativeLayout or the cast throws ClassCastException. Nothing here
     * resets what an earlier call set, so a default code leaves date_item's text and background
     * and fstTxt's visibility as they were on entry.
     */
    public void setFest(TextView date_item, TextView txtItem, TextView fstTxt, int m, boolean isCurrent, boolean isSunday, View grid_item) {
        // Base colours for all three text views. Every path through the switch starts from these,
        // and only the isCurrent branches turn some of them white. Example: isSunday=true, m=1 and
        // isCurrent=false leave all three in R.color.sun while punam replaces the number.
        if (isSunday) {
            date_item.setTextColor(context.getResources().getColor(R.color.sun));
            txtItem.setTextColor(context.getResources().getColor(R.color.sun));
            fstTxt.setTextColor(context.getResources().getColor(R.color.sun));
        } else {
            date_item.setTextColor(context.getResources().getColor(R.color.colorAccent));
            txtItem.setTextColor(context.getResources().getColor(R.color.colorAccent));
            fstTxt.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        // The cast is done before the switch even though only the isCurrent branches use the cell,
        // so a wrong view type throws on every call, whatever the code.
        GridViewItems = (RelativeLayout) grid_item;


        // Each listed code runs the same template with a different drawable. With isCurrent it
        // sets the cell background, the image, a white txtItem, an empty date_item and a hidden
        // fstTxt; without it, only the last three. Example: m=3, isCurrent=true, isSunday=false
        // leaves date_item and fstTxt in colorAccent, makes txtItem white, puts dhanteras behind
        // an empty date_item and gives the cell the current background.
        switch (m) {


            case 1: {
                if (isCurrent) {
                    // In the listed cases this is the only call that touches the cell itself. The
                    // non-current branch never sets the cell background, so the cell keeps
                    // whatever background it already had.
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    // The festival image is set as date_item's background. Clearing the text
                    // alongside it keeps the date number from being drawn on top of the image.
                    date_item.setBackgroundResource(R.drawable.punam);
                    // Only txtItem turns white here. date_item and fstTxt keep the Sunday or
                    // accent colour set above, unlike the default branch, which whitens all three.
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    // GONE rather than INVISIBLE, so fstTxt takes no space in the cell while the
                    // image stands in for the date.
                    fstTxt.setVisibility(View.GONE);
                } else {
                    // The non-current order is text, then image, then visibility. The three calls
                    // set separate properties, so their order does not change the outcome.
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.punam);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }

            // Same template as code 1, with amas as the image.
            case 2: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.amas);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.amas);
                    fstTxt.setVisibility(View.GONE);
                }
                break;

            }
            case 3: {

                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.dhanteras);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.dhanteras);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            case 4: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.kali_choudas);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.kali_choudas);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }

            case 5: {
                if (isCurrent) {

                    // Here txtItem is whitened before the image is set, the reverse of the
                    // neighbouring cases. The two calls act on different views, so the result is
                    // the same as in the other cases.
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setBackgroundResource(R.drawable.diwali);
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.diwali);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            case 6: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.padvo);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.padvo);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            case 7: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.bhaibij);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.bhaibij);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }

            // Codes 1 through 12 form an unbroken run of listed codes. From here on, the numbers
            // jump and skipped values fall to default.
            case 8: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.labh_pancham);

                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.labh_pancham);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            case 9: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.milad);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.milad);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }

            case 10: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.christmas);

                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.christmas);
                    fstTxt.setVisibility(View.GONE);

                }
                break;
            }

            case 11: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.makersankrati);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.makersankrati);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            case 12: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.nation_day);

                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.nation_day);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }

            // Codes 13 and 14 have no case. On those dates the number stays visible and only
            // isCurrent changes anything.
            case 15: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.new_year);

                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.new_year);
                    fstTxt.setVisibility(View.GONE);

                }
                break;
            }
            case 16: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.lohdi);

                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.lohdi);
                    fstTxt.setVisibility(View.GONE);

                }
                break;
            }
            // Codes 15, 16 and 17 are consecutive. The next listed code is 19, so 18 takes the
            // default branch.
            case 17: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.vastnat_panchmi);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.vastnat_panchmi);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            // Code 18 falls through to default, so its cell keeps the plain date number.
            case 19: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.holi);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.holi);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            // Code 20 has no case and is painted like an ordinary day.
            case 21: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.ramnavmi);

                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.ramnavmi);
                    fstTxt.setVisibility(View.GONE);

                }
                break;
            }

            case 22: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.jagnath_yatra);

                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.jagnath_yatra);
                    fstTxt.setVisibility(View.GONE);

                }
                break;
            }

            // Codes 23 and 24 have no case and keep the plain number.
            case 25: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.rakshabandhan);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.rakshabandhan);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            case 26: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.janmasthmi);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.janmasthmi);
                    fstTxt.setVisibility(View.GONE);

                }
                break;
            }

            case 27: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.ganeshchaturti);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.ganeshchaturti);
                    fstTxt.setVisibility(View.GONE);

                }
                break;
            }

            case 28: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.onam);

                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.onam);
                    fstTxt.setVisibility(View.GONE);

                }
                break;
            }

            // Codes 29 and 30 have no case. Codes 31, 32 and 33 follow as a run.
            case 31: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.vijyadasmi);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.vijyadasmi);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }

            case 32: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.kadva_choth);

                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.kadva_choth);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            case 33: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.good_friday);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.good_friday);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }

            // Codes 34 through 40 are not listed and go to default.
            case 41: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.shivratri);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.shivratri);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }

            // Codes 42 and 43 fall to default, as does 45 before the next listed code.
            case 44: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.mahavir);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.mahavir);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }

            // Codes 45 and 46 are not listed. Every branch here draws ramjan_ead.
            case 47: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.ramjan_ead);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.ramjan_ead);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }

            // Code 48 has no case and keeps the date number.
            case 49: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.ramjan_ead);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.ramjan_ead);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            case 50: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.ramjan_ead);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.ramjan_ead);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }

            // Code 51 falls to default; 50 and 52 are the neighbouring listed codes.
            case 52: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.paryushn);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.paryushn);
                    fstTxt.setVisibility(View.GONE);

                }
                break;
            }

            // Codes 53 and 54 have no case. Codes 55, 56 and 57 follow as a run.
            case 55: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.gandhi);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.gandhi);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            case 56: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.buddha);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");

                    // As in every listed case, fstTxt is hidden last; the blank line before it
                    // changes nothing.
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.buddha);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            case 57: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.gudi_padvo);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.gudi_padvo);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            // Codes 58 through 66 are not listed and take the default branch.
            case 67: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.jaya_parvati);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.jaya_parvati);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            // Paints exactly what code 67 paints. Only the switch value differs.
            case 68: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.jaya_parvati);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.jaya_parvati);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }

            // Codes 69 and 70 fall to default.
            case 71: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.parshi);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.parshi);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }

            case 72: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.ramjan_ead);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.ramjan_ead);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }

            // Code 73 has no case and keeps the plain number.
            case 74: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.shitla_satam);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.shitla_satam);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            // Codes 75 through 79 are not listed and go to default.
            case 80: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.kabir);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.kabir);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            case 81: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.gurunank);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.gurunank);
                    fstTxt.setVisibility(View.GONE);
                }
                break;
            }
            // Code 82 falls to default. This is the highest listed code, so every larger value
            // also lands in default.
            case 83: {
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    date_item.setBackgroundResource(R.drawable.laber);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setText("");
                    fstTxt.setVisibility(View.GONE);
                } else {
                    date_item.setText("");
                    date_item.setBackgroundResource(R.drawable.laber);
                    fstTxt.setVisibility(View.GONE);

                }
                break;
            }

            // Catches every code without a case: zero, negatives, values above 83 and the gaps
            // between listed codes. The date number stays visible. Example: m=13, isSunday=true
            // and isCurrent=false leave all three views in R.color.sun with nothing else changed.
            default:
                // For an unlisted current date, all three text views go white on the current
                // background. Example: m=0, isSunday=false and isCurrent=true first set
                // colorAccent, then overwrite it with white.
                if (isCurrent) {
                    GridViewItems.setBackgroundResource(R.drawable.current);
                    txtItem.setTextColor(context.getResources().getColor(R.color.white));
                    date_item.setTextColor(context.getResources().getColor(R.color.white));
                    fstTxt.setTextColor(context.getResources().getColor(R.color.white));
                }

                break;
        }
        // Runs after the switch on every path, listed code or not, so txtItem always ends in the
        // kokila face. If that face has no bold form, TextView fakes bold for the BOLD style.
        txtItem.setTypeface(font_kokila, Typeface.BOLD);
    }

    /**
     * Widget version of setFest. Instead of changing views, it records calls on rv against the
     * given view ids, and those calls take effect when the RemoteViews are applied to the widget.
     * monthviewID plays the part of fstTxt, and gridWidgetBgID the part of the cell. A current
     * cell uses cur_grid_widget_size, and no typeface is set. Nothing here records a reset of
     * background, text or visibility, so the ids keep whatever state rv or the layout already
     * gives them.
     */
    public void setFestWidget(int gridWidgetBgID, int txtViewID, int date_itemID, int monthviewID, int m, boolean isCurrent, boolean isSunday, RemoteViews rv) {
        // Base colours are recorded first. RemoteViews replays actions in the order they were
        // added, so a later setTextColor on the same id from the switch wins. Example:
        // isSunday=true with a current listed code ends with txtViewID white and the other two in
        // R.color.sun.
        if (isSunday) {


            rv.setTextColor(date_itemID, context.getResources().getColor(R.color.sun));
            rv.setTextColor(txtViewID, context.getResources().getColor(R.color.sun));
            rv.setTextColor(monthviewID, context.getResources().getColor(R.color.sun));
        } else {
            rv.setTextColor(date_itemID, context.getResources().getColor(R.color.colorAccent));
            rv.setTextColor(txtViewID, context.getResources().getColor(R.color.colorAccent));
            rv.setTextColor(monthviewID, context.getResources().getColor(R.color.colorAccent));
        }

        // Same code numbers and images as setFest: codes 47, 49, 50 and 72 use ramjan_ead, and 67
        // and 68 share jaya_parvati. Keep the two tables in step when editing either one.
        switch (m) {
            // Template for every listed case. With isCurrent it records the cell background, a
            // white txtViewID, the image, empty date text and a hidden monthviewID; without it,
            // only the last three. Example: m=1, isCurrent=false, isSunday=false gives colorAccent
            // text, punam behind empty date text and no month line.
            case 1: {
                if (isCurrent) {
                    // setInt with a method name makes the host call
                    // View.setBackgroundResource(int) on that view when rv is applied. The
                    // drawable id travels as a plain int inside the recorded action.
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.punam);
                    rv.setTextViewText(date_itemID, "");
                    // Nothing in this method records View.VISIBLE, so showing monthviewID again is
                    // left to whoever builds the next RemoteViews.
                    rv.setViewVisibility(monthviewID, View.GONE);
                } else {
                    // The non-current branch leaves gridWidgetBgID alone, so the cell background
                    // comes from the layout or from earlier actions on rv.
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.punam);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }

            case 2: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.amas);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.amas);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;

            }
            case 3: {

                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.dhanteras);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.dhanteras);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 4: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.kali_choudas);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.kali_choudas);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }


            case 5: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    // The image is recorded after the white text colour, but the two calls target
                    // different ids, so their order has no visible effect.
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.diwali);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.diwali);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 6: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.padvo);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.padvo);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 7: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.bhaibij);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.bhaibij);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 8: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.labh_pancham);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.labh_pancham);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 9: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.milad);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.milad);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 10: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.christmas);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.christmas);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 11: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.makersankrati);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.makersankrati);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 12: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.nation_day);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.nation_day);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            // Codes 13 and 14 have no case here either and fall to default, keeping the date text.
            case 15: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.new_year);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.new_year);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 16: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.lohdi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.lohdi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 17: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.vastnat_panchmi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.vastnat_panchmi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }

            // Code 18 is skipped, exactly as in setFest.
            case 19: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.holi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.holi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            // Code 20 falls to default.
            case 21: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.ramnavmi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.ramnavmi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 22: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.jagnath_yatra);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.jagnath_yatra);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            // Codes 23 and 24 fall to default.
            case 25: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.rakshabandhan);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.rakshabandhan);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 26: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.janmasthmi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.janmasthmi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 27: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.ganeshchaturti);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.ganeshchaturti);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 28: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.onam);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.onam);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            // Codes 29 and 30 fall to default.
            case 31: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.vijyadasmi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.vijyadasmi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }

            case 32: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.kadva_choth);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.kadva_choth);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 33: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.good_friday);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.good_friday);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }

            // Codes 34 through 40 are not listed and keep the plain date text.
            case 41: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.shivratri);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.shivratri);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            // Codes 42 and 43 fall to default.
            case 44: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.mahavir);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.mahavir);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            // Codes 45 and 46 fall to default before this case.
            case 47: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.ramjan_ead);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.ramjan_ead);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }

            // Shares ramjan_ead with 47, 50 and 72 in this method.
            case 49: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.ramjan_ead);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.ramjan_ead);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }

            case 50: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.ramjan_ead);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.ramjan_ead);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            // Code 51 has no case.
            case 52: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.paryushn);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.paryushn);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            // Codes 53 and 54 fall to default.
            case 55: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.gandhi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.gandhi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 56: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.buddha);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.buddha);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 57: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.gudi_padvo);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.gudi_padvo);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            // Codes 58 through 66 have no case here.
            case 67: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.jaya_parvati);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.jaya_parvati);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }

            // Records the same actions as code 67.
            case 68: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.jaya_parvati);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.jaya_parvati);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }

            // Codes 69 and 70 fall to default.
            case 71: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.parshi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.parshi);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 72: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.ramjan_ead);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.ramjan_ead);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }

            // Code 73 has no case.
            case 74: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.shitla_satam);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.shitla_satam);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }

            // Codes 75 through 79 fall to default.
            case 80: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.kabir);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.kabir);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            case 81: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.gurunank);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.gurunank);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            // Code 82 falls to default. This is the last listed code, so larger values also reach
            // default.
            case 83: {
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.laber);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                } else {
                    rv.setInt(date_itemID, "setBackgroundResource", R.drawable.laber);
                    rv.setTextViewText(date_itemID, "");
                    rv.setViewVisibility(monthviewID, View.GONE);

                }
                break;
            }
            // Like setFest's default, this handles zero, negatives, codes above 83 and the gaps,
            // and the date text is kept. Example: m=20, isCurrent=true, isSunday=true first
            // records sun colours, then white for all three. The white actions win because they
            // are replayed later.
            default:
                if (isCurrent) {
                    rv.setInt(gridWidgetBgID, "setBackgroundResource", R.drawable.cur_grid_widget_size);
                    rv.setTextColor(txtViewID, context.getResources().getColor(R.color.white));
                    rv.setTextColor(date_itemID, context.getResources().getColor(R.color.white));
                    rv.setTextColor(monthviewID, context.getResources().getColor(R.color.white));

                }

                break;
        }
    }


    /**
     * Stores value under key in the app's default SharedPreferences for context, replacing any
     * earlier value. getLastsync reads it back. A null value given to putString acts as removal of
     * the key, so getLastsync then returns its default again.
     */
    public static void setLastSync(String key, String value, Context context) {
        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // This local editor shadows the static field of the same name, so the static editor is
        // never assigned here.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        // commit writes to storage synchronously before returning, unlike apply. Its boolean
        // result is not read.
        editor.commit();

    }

    /**
     * Returns the string that setLastSync saved under key, or the literal "Not sync" when the key
     * is absent. A key that holds a non-string value makes getString throw ClassCastException.
     */
    public static String getLastsync(String key, Context context) {

        // Also refreshes the shared static handle as a side effect, overwriting whatever
        // setLastSync or an earlier call left there.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        return sharedPref.getString(key, "Not sync");
    }

    /**
     * Sets up a screen's shared toolbar (R.id.toolbar) as its action bar, with the back arrow and
     * the given title in place of the month line.
     */
    public static void setTitleBar(AppCompatActivity activity, String title) {
        // The cast requires R.id.toolbar to be an androidx Toolbar. The activity's content view
        // must already be set; without it the lookups return null, and the following line then
        // fails on a missing action bar.
        activity.setSupportActionBar((Toolbar) activity.findViewById(R.id.toolbar));
        // Turns off the action bar's own title, so the only title text in the toolbar is the one
        // this method writes.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Only shows the up arrow. What a tap on it does is up to the activity's menu handling,
        // not this method.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) activity.findViewById(R.id.currentMonth)).setText(title);
        // Hides the line under the title. Nothing here makes it visible again, so a screen reusing
        // this layout must do that itself.
        activity.findViewById(R.id.currentMonthdes).setVisibility(View.GONE);
    }
}
