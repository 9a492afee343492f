package com.live.fox.ui.mine.activity.noble;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.FunctionItem;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One noble grade (1 gold .. 5 king) as a page of NobleActivity: its badge, monthly price and
 * privileges, with a buy button. Also the lookup of a grade's badge card for names and chat.
 */
public class NobleBadgeFactory extends Fragment {
    /** Code the server answers when the balance does not cover the price. */
    static final int CODE_NO_BALANCE = 4003;

    private static final int[] BADGES = {R.drawable.ic_noble_grade_1, R.drawable.ic_noble_grade_2,
            R.drawable.ic_noble_grade_3, R.drawable.ic_noble_grade_4, R.drawable.ic_noble_grade_5};
    private static final int[] NAMES = {R.string.grade_gold, R.string.grade_platinum, R.string.grade_diamond,
            R.string.grade_master, R.string.grade_king};
    private static final String[] COLORS = {"#FFC93C", "#A6D8FF", "#4FC3F7", "#B36BF5", "#E53935"};

    /** Privileges in the order shown, with the lowest grade that has each. */
    private static final int[] PRIV_ICONS = {R.drawable.ic_noble_priv_badge, R.drawable.ic_noble_priv_name,
            R.drawable.ic_noble_priv_reward, R.drawable.ic_noble_priv_car, R.drawable.ic_noble_priv_number,
            R.drawable.ic_noble_priv_hide};
    private static final int[] PRIV_TITLES = {R.string.noble_priv_badge, R.string.noble_priv_name,
            R.string.noble_priv_reward, R.string.noble_priv_car, R.string.noble_priv_number, R.string.noble_priv_hide};
    private static final int[] PRIV_DES = {R.string.noble_priv_badge_des, R.string.noble_priv_name_des,
            R.string.noble_priv_reward_des, R.string.noble_priv_car_des, R.string.noble_priv_number_des,
            R.string.noble_priv_hide_des};
    private static final int[] PRIV_FROM = {1, 1, 1, 2, 3, 4};

    protected int level;
    private List<FunctionItem> items = new ArrayList<>();

    /** The page of grade level (1..5). */
    public static NobleBadgeFactory create(int level) {
        NobleBadgeFactory fragment = new NobleBadgeFactory();
        Bundle args = new Bundle();
        args.putInt("level", level);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Badge card of grade levelId: big and small image, grade name as title and its colour; null
     * outside 1..5.
     */
    public static FunctionItem getItem(Context context, int levelId) {
        if (levelId < 1 || levelId > BADGES.length) {
            return null;
        }
        int i = levelId - 1;
        return new FunctionItem(BADGES[i], BADGES[i], context.getString(NAMES[i]), context.getString(NAMES[i]), COLORS[i]);
    }

    /** The card of a noble badge shown beside names in chat; same as getItem. */
    public static FunctionItem getBadgeItem(Context context, int levelId) {
        return getItem(context, levelId);
    }

    /**
     * Privileges of grade levelId. A price above 0 is named in the badge privilege's text.
     */
    public static List<FunctionItem> getItems(Context context, int levelId, double price) {
        List<FunctionItem> list = new ArrayList<>();
        for (int i = 0; i < PRIV_ICONS.length; i++) {
            if (levelId >= PRIV_FROM[i]) {
                String des = context.getString(PRIV_DES[i]);
                if (i == 0 && price > 0) {
                    des = des + " " + context.getString(R.string.noble_price, (long) price);
                }
                list.add(new FunctionItem(PRIV_ICONS[i], des, context.getString(PRIV_TITLES[i])));
            }
        }
        return list;
    }

    /** Confirm dialog's cancel: closes it. */
    static void cancelDialog(View v, TipDialog2 dialog) {
        dialog.dismiss();
    }

    /** Result message's button: closes it. */
    static void closeDialog(View v, TipDialog2 dialog) {
        dialog.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noble_badge, container, false);
        level = getArguments() == null ? 1 : getArguments().getInt("level", 1);
        FunctionItem badge = getItem(requireContext(), level);
        ((ImageView) view.findViewById(R.id.ivRobble)).setImageResource(badge.getResId());
        ((TextView) view.findViewById(R.id.tvTitle)).setText(badge.getTitle());
        long price = price();
        ((TextView) view.findViewById(R.id.tvMoney)).setText(getString(R.string.noble_price, price));
        items = getItems(requireContext(), level, price);
        RecyclerView list = view.findViewById(R.id.rvRoble);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        BaseQuickAdapter<FunctionItem, BaseViewHolder> adapter =
                new BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.item_robble_adapter, items) {
                    @Override
                    protected void convert(BaseViewHolder helper, FunctionItem item) {
                        helper.setText(R.id.tvFunTitle, item.getTitle());
                        helper.setText(R.id.tvFunDes, item.getDes());
                        helper.setImageResource(R.id.ivFunction, item.getResId());
                    }
                };
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterItemClickListener(this));
        view.findViewById(R.id.tvBuy).setOnClickListener(new ItemClickListener(this, level));
        return view;
    }

    /** Monthly price of this grade from the list NobleActivity loaded; 0 when unknown. */
    long price() {
        if (getActivity() instanceof NobleActivity) {
            NobleActivity activity = (NobleActivity) getActivity();
            if (activity.vipList != null && activity.vipList.size() >= level) {
                return activity.vipList.get(level - 1).getPrice();
            }
        }
        return 0;
    }

    /** A privilege tapped: the privilege cards open at it. */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NobleDialogActiviy.start(requireActivity(), items, position);
    }

    /** Buy tapped for grade position: asks to confirm the price. */
    public void onItemViewClick(int position, View view) {
        DialogHelper2.showConfirm(requireContext(),
                getString(R.string.noble_buy_confirm, getItem(requireContext(), position).getTitle(), price()),
                DismissDialogListener.INSTANCE, new ItemConfirmListener(this, position));
    }

    /** Purchase confirmed: buys grade position. */
    public void onItemConfirm(int position, View view, TipDialog2 dialog) {
        dialog.dismiss();
        buy(position);
    }

    /** Recharge chosen after a refused purchase. */
    public void onDialogConfirm(View view, TipDialog2 dialog) {
        dialog.dismiss();
        RechargeActivity.start(requireActivity());
    }

    /**
     * Buys grade levelId. Success reloads the user (its badges change) and says so; a balance
     * below the price offers a recharge; other failures show the server's message.
     */
    void buy(int levelId) {
        HttpClient.getInstance().buyNoble(levelId, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (!isAdded()) {
                    return;
                }
                if (code == 0) {
                    UserManager.refresh();
                    DialogHelper2.showMessage(requireContext(), getString(R.string.noble_buy_success),
                            DismissDialogOnceListener.INSTANCE);
                } else if (code == CODE_NO_BALANCE) {
                    DialogHelper2.showConfirm(requireContext(), getString(R.string.insufficient_blance),
                            DismissDialogListener.INSTANCE, new DialogConfirmListener(NobleBadgeFactory.this));
                } else {
                    DialogHelper2.showMessage(requireContext(), msg, DismissDialogOnceListener.INSTANCE);
                }
            }
        });
    }
}
