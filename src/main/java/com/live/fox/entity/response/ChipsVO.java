package com.live.fox.entity.response;

import com.live.fox.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A live room game from the server (name is the lottery code, chinese its display name, gameType
 * below 2 marks games shown in the room), and also a bet chip: chipsVOS() is the shared chip list,
 * whose last entry is the custom chip that the user may change.
 */
public class ChipsVO implements Serializable {
    private static final String[] CHIP_VALUES = {"5", "10", "50", "100", "500", "1000", "2000"};
    private static List<ChipsVO> chips;

    private String id;
    private String name;
    private String chinese;
    private String icon;
    private String ludanUrl;
    private String playMethod;
    private int gameType;

    /** Chip amount as text. */
    public String value;
    /** Chip image. */
    public int resId;
    /** Whether the chip is the chosen one in the chip list. */
    public boolean check;

    /**
     * The chips, built once and shared, so a custom value set on the last chip is kept while the
     * app runs.
     */
    public static synchronized List<ChipsVO> chipsVOS() {
        if (chips == null) {
            int[] images = {R.drawable.prizer_num_bg_green, R.drawable.prizer_num_bg_blue,
                    R.drawable.prizer_num_bg_red};
            chips = new ArrayList<>();
            for (int i = 0; i < CHIP_VALUES.length; i++) {
                ChipsVO chip = new ChipsVO();
                chip.value = CHIP_VALUES[i];
                // The custom chip has its own look.
                chip.resId = i == CHIP_VALUES.length - 1
                        ? R.drawable.shape_oval_stroke_3 : images[i % images.length];
                chips.add(chip);
            }
        }
        return chips;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getChinese() {
        return chinese;
    }

    public String getIcon() {
        return icon;
    }

    public String getLudanUrl() {
        return ludanUrl;
    }

    public String getPlayMethod() {
        return playMethod;
    }

    public int getGameType() {
        return gameType;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
