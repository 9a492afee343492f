/*
 * An auto-rotating live-room advert banner: setupBanner fills ConvenientBanner pages from Advert
 * items through BannerHolder, and a tap opens that advert's link either outside the app or in an
 * in-app page.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.live.fox.R;
import com.live.fox.entity.Advert;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.JumpUtils;
import com.live.fox.utils.StringUtils;

import java.util.List;

public class LiveRoomBanner extends ConvenientBanner {
    public LiveRoomBanner(Context context) {
        this(context, null);
    }

    public LiveRoomBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must get the same list the pages show, since clicks index advertList by page position.
     * Rotation every 2000 ms starts only when the banner is not already turning, so calling this
     * again does not restart it.
     */
    public void setupBanner(Context context, List<Advert> advertList) {
        getViewPager().setPageTransformer(true, new com.ToxicBakery.viewpager.transforms.DefaultTransformer());
        setPages(() -> new BannerHolder(), advertList)
                .setPageIndicator(new int[]{R.drawable.banner_dot_normal, R.drawable.banner_dot_pressed})
                .setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
        if (!isTurning()) {
            startTurning(2000L); // 自动轮播间隔
        }
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Blank links do nothing; openWay 1 opens the link externally and drops any
                // exception, and every other value loads it in FragmentContentActivity.
                if (!StringUtils.isBlank((CharSequence) advertList.get(position).getJumpUrl())) {
                    if (advertList.get(position).getOpenWay() == 1) {// 1：外部打开
                        try {
                            JumpUtils.openExternalUrl(context, advertList.get(position).getJumpUrl());
                        } catch (Exception e) {

                        }
                    } else {
                        FragmentContentActivity.startWithUrl(context, "", advertList.get(position).getJumpUrl());
                    }
                }
            }
        });

    }

    /**
     * Creates and fills one banner page; createView sets the fields that UpdateUI uses, so it must
     * run first.
     */
    public class BannerHolder implements Holder<Advert> {
        private ImageView iconView;
        private TextView textView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_liveroom_banner, null);
            iconView = (ImageView) view.findViewById(R.id.iv_banner);
            textView = (TextView) view.findViewById(R.id.tv_banner);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int i, Advert data) {
            // Clears the text background and loads getContent as a rounded image; the text itself
            // is left as inflated.
            textView.setBackgroundResource(0);
            // 显示图片
            GlideUtils.loadRoundedCornerImage(context, data.getContent(), iconView);
        }
    }
}
