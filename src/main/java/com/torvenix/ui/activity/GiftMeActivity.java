package com.torvenix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.common.http.ApiCallback;
import com.base.ui.fragment.BaseFragment;
import com.base.util.ToastUtil;
import com.base.util.text.StringUtil;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.requestValue.GirlGiftWdForRequest;
import com.torvenix.modelBean.response.GiftWithDrawResponse;
import com.torvenix.modelBean.response.GirlGiftWithDrawResponse;
import com.torvenix.modelBean.response.GirlGiftWithDrawResponse.GiftWithDrawConfigs;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.GirlWithDrwaAdapter;
import com.torvenix.ui.adapter.PersonalLetterTabFragmentAdapter;
import com.torvenix.ui.fragment.GiftReceiveFragment;
import com.torvenix.ui.fragment.GiftSendFragment;
import com.torvenix.widget.MyTabLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * My gifts: page 0 lists the gifts received, page 1 the gifts sent. The header's two tabs
 * (MyTabLinearLayout) switch the pager, follow it, and show the count each page reports. A woman
 * also withdraws her gift diamonds: the tier that holds them is chosen (GirlWithDrwaAdapter) and
 * sent with her mobile number.
 */
public class GiftMeActivity extends BCBaseActivity implements View.OnClickListener, ApiCallback {

    private MyTabLinearLayout tabs;
    private LinearLayout withdrawLayout;
    private RecyclerView tierList;
    private EditText mobileEdit;
    private int diamondAmount;
    private GiftWithDrawConfigs selectedTier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_me_layout);

        initBackActionBar(R.string.str_gift_me_title);

        withdrawLayout = (LinearLayout) findViewById(R.id.ll_girl_wd);
        tierList = (RecyclerView) findViewById(R.id.rv_girl_wd);
        tierList.setLayoutManager(new LinearLayoutManager(this));
        mobileEdit = (EditText) findViewById(R.id.ed_wd_girl);
        findViewById(R.id.tv_wd_girl_gift).setOnClickListener(this);

        ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
        fragments.add(new GiftReceiveFragment());
        fragments.add(new GiftSendFragment());
        PersonalLetterTabFragmentAdapter adapter = new PersonalLetterTabFragmentAdapter(getSupportFragmentManager());
        adapter.setData(new String[]{getString(R.string.str_gift_me_received), getString(R.string.str_gift_me_given)}, fragments);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        tabs = (MyTabLinearLayout) findViewById(R.id.gift_me_tab);
        tabs.attach(this, viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_wd_girl_gift) {
            // without a tier that holds her diamonds, the server judges id 0
            ApiManager.getInstance().withDrawDepositForWoman(new GirlGiftWdForRequest(mobileEdit.getText().toString(),
                    selectedTier == null ? 0 : selectedTier.getFuid()), GiftWithDrawResponse.class, this);
        }
    }

    /**
     * The diamonds of the gifts received, as the received page reports them. For a woman the
     * withdrawal shows, with the tiers loaded from the server.
     */
    public void setDiamondAmount(int diamondAmount) {
        User user = BCApplication.getInstance().getCurrentUser();
        if (user != null && user.getGender() == 1) {
            this.diamondAmount = diamondAmount;
            withdrawLayout.setVisibility(View.VISIBLE);
            ApiManager.getInstance().findGiftWithDrawConfigs(GirlGiftWithDrawResponse.class, this);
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
        if ("/gift/findGiftWithDrawConfigs".equals(apiName) && response instanceof GirlGiftWithDrawResponse) {
            List<GiftWithDrawConfigs> tiers = ((GirlGiftWithDrawResponse) response).getGiftWithDrawConfigs();
            GirlWithDrwaAdapter adapter = new GirlWithDrwaAdapter(this,
                    tiers != null ? tiers : new ArrayList<GiftWithDrawConfigs>(), diamondAmount);
            // the adapter reports the tier that holds the diamonds while it binds the rows
            adapter.setOnItemLintent(new GirlWithDrwaAdapter.OnItemLintent() {
                @Override
                public void onIdItem(List<GiftWithDrawConfigs> list, int pos) {
                    selectedTier = list.get(pos);
                }
            });
            selectedTier = null;
            tierList.setAdapter(adapter);
        } else if ("/gift/withDrawDepositForWoman".equals(apiName) && response instanceof GiftWithDrawResponse) {
            ToastUtil.show(((GiftWithDrawResponse) response).getMsg());
        }
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        if (!StringUtil.isEmpty(strMsg)) {
            ToastUtil.show(strMsg);
        }
    }

    /**
     * Shows a page's count in its tab, e.g. "(3)"; above 999 the capped text.
     */
    public void setGiftCount(int position, int count) {
        if (position == 0) {
            tabs.setReceivedDataCount(count);
        } else {
            tabs.setGivenDataCount(count);
        }
    }
}
