/*
 * Supplies the 34 category tabs of a ViewPager: getItem builds the fragment for a tab,
 * getPageTitle gives its label, and getCount fixes how many tabs exist. Each fragment is paired
 * with its title only through the shared position number. Reordering one switch without the other
 * therefore gives tabs whose label does not match their content. Each fragment factory receives
 * its own position as its argument.
 */
package com.video.status.player.statusvideoforwhatsapp.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.video.status.player.statusvideoforwhatsapp.Fragment.AnimatedVideoStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.AnniversaryVideoStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.ArijitSinghFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.BirthdaySongStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.Bollywood;
import com.video.status.player.statusvideoforwhatsapp.Fragment.CristmasFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.DailyStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.EnglishStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.GoodMorningFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.GoodNightStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.GujaratiVideoStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.HanumanStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.HappyBirthdayVideoStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.HitSongFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.HollywoodFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.JaySwaminarayanVideoFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.JesusStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.KrishnaStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.LatestMIXFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.LoveMixFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.MahadevStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.MarathiFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.MatajiVideoStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.MixOldStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.NehaKakkarFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.OldolDFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.PunjabiSongStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.RadheRadheJiganeshDadaFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.RemixSongStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.SaiBabaVideoStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.SpecialMixFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.TamilSongStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.TwoThosundSongStatusFragment;
import com.video.status.player.statusvideoforwhatsapp.Fragment.WeddingSongStatusFragment;

/**
 * Tab pager for the category pages; getItem, getPageTitle and getCount must all stay in step on
 * the same 34 positions.
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;

    /**
     * The context is kept in mContext, and the fragment manager goes to the superclass, which runs
     * the fragment transactions.
     */
    public SimpleFragmentPagerAdapter(Context context, FragmentManager fm) {
        // FragmentPagerAdapter keeps the fragments it creates attached in this manager and calls
        // getItem only when none exists yet for a position. getItem must therefore build a new
        // fragment, not return a cached one. Stored fragments are looked up by a tag derived from
        // the position, so after state restore, moving a fragment class to another case still
        // shows the old fragment at that position.
        super(fm);
        mContext = context;
    }

    // This determines the fragment for each tab
    @Override
    public Fragment getItem(int position) {

        // A switch on the index ties each fragment class to its position. Cases run from 0 to 33
        // without gaps, matching getCount.
        switch (position) {
            // A ViewPager opens on position 0 unless another current item is set, so
            // DailyStatusFragment is the first page shown by default.
            case 0:
                return DailyStatusFragment.newInstance(position);
            case 1:
                return LatestMIXFragment.newInstance(position);
            case 2:
                return HollywoodFragment.newInstance(position);
            case 3:
                return Bollywood.newInstance(position);
            case 4:
                return ArijitSinghFragment.newInstance(position);
            case 5:
                return NehaKakkarFragment.newInstance(position);
            case 6:
                return SpecialMixFragment.newInstance(position);
            case 7:
                return EnglishStatusFragment.newInstance(position);
            case 8:
                return HitSongFragment.newInstance(position);
            case 9:
                return RemixSongStatusFragment.newInstance(position);
            case 10:
                return PunjabiSongStatusFragment.newInstance(position);
            case 11:
                return MarathiFragment.newInstance(position);
            case 12:
                return TamilSongStatusFragment.newInstance(position);
            case 13:
                return GoodMorningFragment.newInstance(position);
            case 14:
                return GoodNightStatusFragment.newInstance(position);
            case 15:
                return BirthdaySongStatusFragment.newInstance(position);
            case 16:
                return AnimatedVideoStatusFragment.newInstance(position);
            case 17:
                return TwoThosundSongStatusFragment.newInstance(position);
            case 18:
                return WeddingSongStatusFragment.newInstance(position);
            case 19:
                return AnniversaryVideoStatusFragment.newInstance(position);
            case 20:
                return HappyBirthdayVideoStatusFragment.newInstance(position);
            case 21:
                return CristmasFragment.newInstance(position);
            case 22:
                return GujaratiVideoStatusFragment.newInstance(position);
            // Cases 23 and 24 show that titles are not taken from class names:
            // MixOldStatusFragment is titled "Old Song" and OldolDFragment "80s - 90s old Song".
            case 23:
                return MixOldStatusFragment.newInstance(position);
            case 24:
                return OldolDFragment.newInstance(position);
            case 25:
                return RadheRadheJiganeshDadaFragment.newInstance(position);
            case 26:
                return MahadevStatusFragment.newInstance(position);
            case 27:
                return KrishnaStatusFragment.newInstance(position);
            case 28:
                return HanumanStatusFragment.newInstance(position);
            case 29:
                return SaiBabaVideoStatusFragment.newInstance(position);
            case 30:
                return MatajiVideoStatusFragment.newInstance(position);
            case 31:
                return JesusStatusFragment.newInstance(position);
            case 32:
                return JaySwaminarayanVideoFragment.newInstance(position);
            // This is the last valid position. A new tab goes after it as case 34, together with a
            // matching title case and a count of 35.
            case 33:
                return LoveMixFragment.newInstance(position);

            // Positions outside 0 to 33 return null; FragmentPagerAdapter needs a fragment for
            // every position below getCount(), so adding a tab means adding a case here.
            default:
                return null;
        }
    }

    // This determines the number of tabs
    @Override
    public int getCount() {
        // Equals the number of cases, 0 through 33. Lowering it to 33 makes the Love Mix tab
        // unreachable; raising it to 35 without a new case makes getItem return null for the extra
        // tab.
        return 34;
    }

    // This determines the title for each tab
    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        switch (position) {
            // Each title must describe the fragment built by the same case in getItem; position 0
            // here labels DailyStatusFragment.
            case 0:
                return "Daily Status";
            case 1:
                return "Latest MIX";
            case 2:
                return "Hollywood";
            case 3:
                return "Bollywood";
            case 4:
                return "Arijit Singh";
            case 5:
                return "Neha Kakkar";
            case 6:
                return "Special Mix";
            case 7:
                return "English";
            case 8:
                return "Hit Song";
            case 9:
                return "Remix Song";
            case 10:
                return "Punjabi Song";
            case 11:
                return "Marathi Song";
            case 12:
                return "Tamil Song";
            case 13:
                return "Good Morning";
            case 14:
                return "Good Night";
            case 15:
                return "Birthday Song";
            case 16:
                return "Animated Song";
            case 17:
                // Position 17 pairs "2000s Song" with TwoThosundSongStatusFragment in getItem.
                return "2000s Song";
            case 18:
                return "Wedding Song";
            case 19:
                // Positions 15 and 20 both hold birthday pages, but they are separate fragments
                // (BirthdaySongStatusFragment and HappyBirthdayVideoStatusFragment) with separate
                // titles.
                return "Anniversary Song";
            case 20:
                return "HappyBirthday Song";
            case 21:
                return "Cristmas Song";
            case 22:
                return "Gujarati Song";
            case 23:
                return "Old Song";
            case 24:
                return "80s - 90s old Song";
            case 25:
                return "Radhe Radhe Jiganesh Dada";
            case 26:
                return "Mahadev Status";
            case 27:
                return "Krishna Status";
            case 28:
                return "Hanuman Status";
            case 29:
                return "Sai Baba Status";
            case 30:
                return "Mataji Status";
            case 31:
                return "Jesus Status";
            case 32:
                return "Jay Swaminarayan";
            case 33:
                // Must stay the last title while getCount returns 34, so that every tab has a
                // label.
                return "Love Mix";

            // Never reached while getCount returns 34; any position outside 0 to 33 would get no
            // label.
            default:
                return null;
        }
    }
}
