/*
 * Robolectric test of the language picker: it walks from the Mine tab through settings to the
 * picker, picks a row, and checks the stored language and country, the restart intent and the
 * region code. It then builds fresh picker screens to see whether their titles follow the chosen
 * locale. The @After hook resets the stored values and the in-memory locale, so every test starts
 * in the default language.
 */
package com.live.fox.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.SplashActivity;
import com.live.fox.language.LanguageManager;
import com.live.fox.language.LanguageStorage;
import com.live.fox.ui.language.MultiLanguageActivity;
import com.live.fox.ui.mine.activity.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Language: picking a language stores it and restarts the app at the splash screen in it. */
public class LanguageTest extends MsgTestBase {

    @After
    public void backToDefaultLanguage() {
        // Blanking both stored keys is not enough on its own: LanguageManager also keeps the
        // locale in a static field, which would otherwise carry Chinese or Vietnamese into the
        // next test.
        Context app = RuntimeEnvironment.getApplication();
        LanguageStorage.putValue(app, "language", "");
        LanguageStorage.putValue(app, "country", "");
        LanguageManager.currentLocale = null;
    }

    /**
     * Each picker screen's header text, used to tell which language it was built in.
     */
    private static String title(MultiLanguageActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_head_title)).getText().toString();
    }

    /** Settings (Mine tab) open the languages; choosing a row stores its locale, restarts at the splash screen, and screens then speak it. */
    @Test
    public void choosingLanguageRestartsAtSplashInIt() {
        login("token-10001");
        Fragment mine = openTab(MainActivity.TAB_MINE);
        mine.getView().findViewById(R.id.iv_setting).performClick();
        // Robolectric does not start an activity on its own, so each hop builds the next screen
        // from the intent the previous one recorded.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(mine.requireActivity()).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.layLanguage).performClick();
        MultiLanguageActivity screen = Robolectric.buildActivity(MultiLanguageActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The English title only holds because the @After reset leaves no stored language.
        assertEquals("Choose language", title(screen));
        RecyclerView rows = screen.findViewById(R.id.multi_language_recycler);
        // Two rows: row 0 gives Vietnamese and row 1 gives zh / CN, as the later steps show.
        assertEquals(2, rows(rows));
        row(rows, 1).performClick();
        assertEquals("zh", LanguageStorage.getValue(screen, "language"));
        assertEquals("CN", LanguageStorage.getValue(screen, "country"));
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The mask tests just the clear-task bit, so other flags on the restart intent do not
        // matter.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("CN", LanguageManager.getRegionCode());

        // The restarted splash is never built, so a freshly built picker is what shows the new
        // locale took effect.
        MultiLanguageActivity chinese = Robolectric.buildActivity(MultiLanguageActivity.class).setup().get();
        assertEquals("选择语言", title(chinese));
        row(chinese.findViewById(R.id.multi_language_recycler), 0).performClick();
        MultiLanguageActivity vietnamese = Robolectric.buildActivity(MultiLanguageActivity.class).setup().get();
        assertEquals("Chọn ngôn ngữ", title(vietnamese));
        // The region code follows the chosen row: CN for Chinese, YN for Vietnamese.
        assertEquals("YN", LanguageManager.getRegionCode());
    }
}
