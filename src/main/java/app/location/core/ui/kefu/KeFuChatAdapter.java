/*
 * Binds each ChatBean.Item to an item_kefu_chat row, with the name first and then the text.
 */
package app.location.core.ui.kefu;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.locationphone.R;

/**
 * One row per chat message, with who wrote it.
 */
public class KeFuChatAdapter extends BaseQuickAdapter<ChatBean.Item, BaseViewHolder> {

    public KeFuChatAdapter() {
        super(R.layout.item_kefu_chat);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ChatBean.Item item) {
        // Only type 1 reads as the user. Type 2, and any other value, is labelled as the service.
        holder.setText(R.id.tv_chat_name, item.getType() == 1 ? "我" : "客服");
        holder.setText(R.id.tv_chat_content, item.getContent());
    }
}
