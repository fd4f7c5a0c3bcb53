package com.valvavo.android.answer.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateto.dtzbs.R;
import com.valvavo.android.answer.base.BaseActivity;
import com.valvavo.android.answer.model.bean.CommonProblemBean;
import com.valvavo.android.answer.ui.adapter.CommonProblemAdapter;
import com.valvavo.android.answer.ui.adapter.CommonProblemNavAdapter;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.module.QABean;
import com.valrera.android.xsbusi.service.QAService;

import java.util.ArrayList;
import java.util.List;

/**
 * The FAQ: QAService's customer service questions, one category title row (item type 2) before
 * each category's questions, under a strip of the categories. A category tapped in the strip is
 * highlighted and the list scrolls to its title; every row keeps its category in catepryPos.
 */
public class CommonProblemActivity extends BaseActivity {

    private LinearLayoutManager mProblemManager;
    private CommonProblemNavAdapter mNavAdapter;
    private CommonProblemAdapter mProblemAdapter;

    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, CommonProblemActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        RecyclerView navRv = findViewById(R.id.problem_nav_rv);
        navRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mNavAdapter = new CommonProblemNavAdapter();
        navRv.setAdapter(mNavAdapter);
        RecyclerView problemRv = findViewById(R.id.problem_rv);
        mProblemManager = new LinearLayoutManager(this);
        problemRv.setLayoutManager(mProblemManager);
        mProblemAdapter = new CommonProblemAdapter();
        problemRv.setAdapter(mProblemAdapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // The strip's position is the category index that showProblems put in catepryPos, so the
        // first row matching it is that category's title.
        mNavAdapter.setOnItemClickListener((view, position) -> {
            mNavAdapter.setNavPos(position);
            for (int i = 0; i < mProblemAdapter.getItemSize(); i++) {
                if (mProblemAdapter.getItem(i).getCatepryPos() == position) {
                    // Offset 0 puts the title at the top of the list.
                    mProblemManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The adapters are filled on the main thread, whatever thread the answer comes on.
        ServiceManager.getService(QAService.class).getQAData(data -> runOnUiThread(() -> showProblems(data)));
    }

    /**
     * Nothing is shown when the questions could not be fetched (null).
     */
    private void showProblems(List<QABean.QAItem> data) {
        // The answer can arrive after the user has left the screen; then nothing is drawn.
        if (data == null || isFinishing()) {
            return;
        }
        List<CommonProblemBean> categories = new ArrayList<>();
        List<CommonProblemBean> problems = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            QABean.QAItem item = data.get(i);
            CommonProblemBean title = new CommonProblemBean();
            title.setItemType(2);
            title.setCategoryName(item.questionItem);
            // Title rows carry their category too, so a strip tap lands on the title and not on
            // the first question.
            title.setCatepryPos(i);
            categories.add(title);
            problems.add(title);
            if (item.dfdrKfConfigChildResList != null) {
                // The server's rows are shown as they came, item type included; only their
                // category is set.
                for (CommonProblemBean problem : item.dfdrKfConfigChildResList) {
                    problem.setCatepryPos(i);
                    problems.add(problem);
                }
            }
        }
        // Both lists are replaced whole; an empty answer empties them.
        mNavAdapter.refreshItems(categories);
        mProblemAdapter.refreshItems(problems);
    }
}
