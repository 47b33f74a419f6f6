/*
 * Gift-sending dialog fed by two network calls whose results both arrive in onSuccess.
 * onCreateView builds the views and requests the gift list. The response sets the diamond count
 * and, through showGifts, builds one four-column grid per page of gifts inside the ViewPager.
 * Tapping a grid cell goes through select, which records the gift and updates the highlight on
 * every page. The send button posts the recorded gift and the target user's id, and the reply
 * either closes the dialog or shows the server's message.
 */
package com.torvenix.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.base.common.http.ApiCallback;
import com.base.util.ToastUtil;
import com.base.util.text.StringUtil;
import com.torvenix.R;
import com.torvenix.modelBean.Gift;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.SendGiftRequest;
import com.torvenix.modelBean.response.GetGiftsResponse;
import com.torvenix.modelBean.response.SendGiftResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.adapter.GiftGridViewAdapter;
import com.torvenix.ui.adapter.GiftViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift picker for a user: the gifts of /gift/getGifts on pages of eight (one GiftGridViewAdapter
 * grid a page, in a GiftViewPagerAdapter) and the user's diamonds. Send gives the chosen gift through
 * /gift/sendGift, whose isSucceed "0" is success; a refusal (too few diamonds) shows the server's
 * message in the dialog.
 */
public class GiftDialog extends DialogFragment implements ApiCallback {

    /**
     * Gifts per page. For example, 19 gifts give pages of 8, 8 and 3.
     */
    private static final int PAGE_SIZE = 8;

    private UserBase user;
    private ViewPager pager;
    private TextView countView;
    private TextView errorView;
    /**
     * One adapter per page, in page order, so select can clear the highlight on pages other than
     * the tapped one.
     */
    private final List<GiftGridViewAdapter> pageAdapters = new ArrayList<GiftGridViewAdapter>();
    /**
     * Null until a grid cell is tapped. While it is null, the send button does nothing.
     */
    private Gift selected;

    public static GiftDialog newInstance(UserBase user) {
        GiftDialog dialog = new GiftDialog();
        Bundle args = new Bundle();
        args.putSerializable("userBase", user);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // The dialog must come from newInstance; otherwise getArguments returns null here.
        user = (UserBase) getArguments().getSerializable("userBase");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gift, container, false);
        ((TextView) view.findViewById(R.id.tv_gift_send_title)).setText(getString(R.string.str_gift_send_title, user.getNickName()));
        pager = (ViewPager) view.findViewById(R.id.vp_gift);
        countView = (TextView) view.findViewById(R.id.tv_gift_send_count);
        errorView = (TextView) view.findViewById(R.id.tv_gift_send_error);
        view.findViewById(R.id.tv_gift_send_btn_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send request uses the target user's id and the selected gift's id, and its
                // reply comes back to this fragment's onSuccess.
                if (selected != null) {
                    ApiManager.getInstance().sendGift(new SendGiftRequest(user.getId(), selected.getId()),
                            SendGiftResponse.class, GiftDialog.this);
                }
            }
        });
        // The list is requested each time the view is created, and its reply fills the pager once
        // it arrives.
        ApiManager.getInstance().getGifts(GetGiftsResponse.class, this);
        return view;
    }

    private void showGifts(List<Gift> gifts) {
        List<View> pages = new ArrayList<View>();
        // A page is created while its first index is below the size. For 16 gifts, pages 0 and 1
        // are built and page 2 is not, since 16 is not below 16. An empty list builds no pages.
        for (int page = 0; page * PAGE_SIZE < gifts.size(); page++) {
            GridView grid = new GridView(getContext());
            // Four columns, so a full page of eight shows as two rows.
            grid.setNumColumns(4);
            final GiftGridViewAdapter adapter = new GiftGridViewAdapter(getContext(), gifts, page, PAGE_SIZE);
            grid.setAdapter(adapter);
            // The final adapter is captured so that a tap reports which page it came from.
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(adapter, position);
                }
            });
            pageAdapters.add(adapter);
            pages.add(grid);
        }
        pager.setAdapter(new GiftViewPagerAdapter(pages));
    }

    /** One gift is chosen across all pages: the others lose their frame. */
    private void select(GiftGridViewAdapter adapter, int position) {
        selected = (Gift) adapter.getItem(position);
        for (GiftGridViewAdapter page : pageAdapters) {
            // Only the tapped page keeps a highlighted position. Every other page gets -1, which
            // clears its frame.
            page.setItemPositionUpdate(page == adapter ? position : -1);
            page.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponeStart(String apiName) {
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object response) {
        // The reply can arrive after the dialog was closed. Without this check, getString and the
        // view updates would touch a detached fragment.
        if (!isAdded()) {
            return;
        }
        // Replies are told apart by API path and response type, because both requests share this
        // callback.
        if ("/gift/getGifts".equals(apiName) && response instanceof GetGiftsResponse) {
            GetGiftsResponse gifts = (GetGiftsResponse) response;
            countView.setText(getString(R.string.str_gift_my_diamonds, gifts.getDiamondCount()));
            if (gifts.getList() != null) {
                showGifts(gifts.getList());
            }
        } else if ("/gift/sendGift".equals(apiName) && response instanceof SendGiftResponse) {
            SendGiftResponse result = (SendGiftResponse) response;
            // Success shows the server's message as a toast and closes the dialog. Any other value
            // keeps the dialog open with the message in the error line, so the user can pick a
            // cheaper gift.
            if ("0".equals(result.getIsSucceed())) {
                ToastUtil.show(result.getMsg());
                dismiss();
            } else {
                errorView.setText(result.getMsg());
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        // Failures only toast, and only when a message came back. The dialog stays as it is.
        if (isAdded() && !StringUtil.isEmpty(strMsg)) {
            ToastUtil.show(strMsg);
        }
    }
}
