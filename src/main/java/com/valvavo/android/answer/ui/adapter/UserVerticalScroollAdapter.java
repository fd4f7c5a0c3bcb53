package com.valvavo.android.answer.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quateto.dtzbs.R;
import com.valvavo.android.answer.model.bean.UserBean;
import com.valvavo.android.answer.widget.VerticalScrollLayout;

/**
 * Ticker rows of users who have withdrawn: the user's head and a line about them. A user without
 * a name is shown masked.
 */
public class UserVerticalScroollAdapter extends VerticalScrollLayout.ScrollAdapter<UserBean> {

    @Override
    public View getView(VerticalScrollLayout parent, int position) {
        // With false, the row is not added here; parent still supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_scroll_fcct, parent, false);
        ImageView headIv = view.findViewById(R.id.item_scroll_head_iv);
        TextView contentTv = view.findViewById(R.id.item_scroll_content_tv);
        UserBean user = getItem(position);
        // A local drawable id takes priority. 0 means none, and then the image URL is loaded
        // instead.
        if (user.getLocalimg() != 0) {
            headIv.setImageResource(user.getLocalimg());
        } else {
            Glide.with(parent.getContext()).load(user.getUserimg()).into(headIv);
        }
        // A null or empty name becomes "用户**", so subclasses' getContent never receives an empty
        // name.
        String name = TextUtils.isEmpty(user.getUsername()) ? "用户**" : user.getUsername();
        contentTv.setText(getContent(name));
        return view;
    }

    /**
     * The line shown beside the head.
     */
    protected String getContent(String name) {
        return name + " 刚刚成功提现";
    }
}
