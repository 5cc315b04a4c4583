/*
 * Shows a list of messages handed over by the previous screen as a sticky event-bus event, in a
 * vertical RecyclerView with one row layout. onCreate sets the layout and reads the sticky
 * MessageListHolder. It then finds the views and only after that builds the adapter, because
 * setupAdapter reads both the messages field and the empty-state view. When the list is null or
 * empty, the empty text is shown and no adapter is attached. Analytics sessions are opened and
 * closed in onResume and onPause.
 */
package com.dalnoren.carnival.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders.MessageListHolder;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.adapter.recycleview.MultiItemTypeSupport;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickViewHolder;
import com.dalnoren.carnival.entity.MessageEntity;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MessageActivity extends BaseActivity {

    private CarnivalTitleBar titleBar;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        // Messages handed over through the event bus by the calling screen
        messages = EventBus.getDefault().getStickyEvent(MessageListHolder.class).getData();

        // Must run before setupAdapter, which uses recyclerView and emptyView and would otherwise
        // see null fields.
        initViews();
        setupAdapter();
    }

    @Override
    protected void initInjector(ActivityComponent component) {
        component.inject(this);
    }

    private void initViews() {
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = (TextView) findViewById(R.id.text_empty);

        // The title bar's left area acts as the back button.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout is set in onCreate with setContentView rather than through this value.
        return 0;
    }

    @Override
    protected void initData() {
    }

    private TextView emptyView;

    private QuickAdapter<MessageEntity> adapter;
    List<MessageEntity> messages;

    /**
     * Every item uses item_message, because getItemViewType returns 0 for all positions, so there
     * is a single view type.
     */
    private void setupAdapter() {
        MultiItemTypeSupport<MessageEntity> supports = new MultiItemTypeSupport<MessageEntity>() {

            @Override
            public int getLayoutId(int itemViewType) {
                return R.layout.item_message;
            }

            @Override
            public int getItemViewType(int position, MessageEntity item) {
                return 0;
            }
        };
        // The adapter is built around the same list reference even when it is null or empty, but
        // it is only attached when there is something to show.
        adapter = new QuickAdapter<MessageEntity>(this,supports,messages) {
            @Override
            protected void convert(QuickViewHolder holder, MessageEntity item, int position) {
                holder.setText(R.id.message_content, item.getContent());
                holder.setText(R.id.message_data, item.getDate());
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Example: an empty list makes the empty text visible and leaves the RecyclerView with no
        // adapter, so it draws no rows.
        if (messages == null || messages.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setAdapter(adapter);
        }
    }
}
