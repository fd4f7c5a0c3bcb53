package com.valvavo.android.answer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseActivity;
import com.valvavo.android.answer.model.local.WithdrawRecordDaoManager;
import com.valvavo.android.answer.ui.adapter.WithdrawRecordAdapter;
import com.valrera.android.xsbusi.module.WithdrawRecord;

import java.util.List;

/**
 * The withdraw records stored on this device, or the empty picture when there are none. The views
 * are bound by WithdrawRecordActivity_ViewBinding.
 */
public class WithdrawRecordActivity extends BaseActivity {

    /**
     * These fields are package-private so the binding class in this package can assign them. They
     * must be bound before initWidget uses mRecordRv.
     */
    RelativeLayout mSystemBar;
    ImageView mBackBtn;
    RecyclerView mRecordRv;
    ImageView mRecordEmpty;

    private WithdrawRecordAdapter mAdapter;

    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, WithdrawRecordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The adapter is created here, so processLogic relies on initWidget having run first.
        mAdapter = new WithdrawRecordAdapter();
        mRecordRv.setLayoutManager(new LinearLayoutManager(this));
        mRecordRv.setAdapter(mAdapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mBackBtn.setOnClickListener(v -> finish());
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // queryList must not return null: isEmpty below would throw. An empty list shows the empty
        // picture instead.
        List<WithdrawRecord> records = WithdrawRecordDaoManager.queryList();
        mAdapter.refreshItems(records);
        mRecordEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
