// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp, not served): the news widget, a
// plain list of the placeholder news in dpsdk/news.json for its channel, each with like and
// favourite buttons that flip the item's state and tell the listener.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Imitates the SDK's one-tab news widget: its fragment lists items read through DPData.read from
 * news.json rather than requested from a server. The listener may drop items by group id before
 * the list shows. Like and favourite only flip local fields that are lost when the items reload.
 */
class DPNewsWidget implements IDPWidget {
    private final NewsFragment fragment = new NewsFragment();

    DPNewsWidget(DPWidgetNewsParams params) {
        fragment.params = params;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void destroy() {
        fragment.params = new DPWidgetNewsParams();
    }

    static class News implements IDPNativeData {
        final Map<String, Object> map = new HashMap<>();
        boolean like;
        boolean favor;

        @Override
        public boolean isFavor() {
            return favor;
        }

        @Override
        public boolean isLike() {
            return like;
        }

        @Override
        public long getGroupId() {
            return (Long) map.get("group_id");
        }

        @Override
        public String getTitle() {
            return (String) map.get("title");
        }

        @Override
        public String toString() {
            return String.valueOf(map.get("title"));
        }
    }

    public static class NewsFragment extends Fragment {
        DPWidgetNewsParams params = new DPWidgetNewsParams();
        private final List<News> items = new ArrayList<>();

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
            load();
            RecyclerView list = new RecyclerView(requireContext());
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            list.setAdapter(new NewsAdapter());
            return list;
        }

        private void load() {
            items.clear();
            IDPNewsListener listener = params.listener;
            Map<String, Object> request = new HashMap<>();
            request.put("category_name", params.channelCategory);
            if (listener != null) listener.onDPRequestStart(request);
            JSONArray entries = DPData.read(requireContext(), "news.json");
            List<Map<String, Object>> maps = new ArrayList<>();
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.optJSONObject(i);
                News news = new News();
                news.map.put("group_id", entry.optLong("group_id"));
                news.map.put("title", entry.optString("title"));
                news.map.put("source", entry.optString("source"));
                news.map.put("category_name", params.channelCategory);
                items.add(news);
                maps.add(news.map);
            }
            if (listener == null) return;
            List<Long> dropped = listener.onDPNewsFilter(maps);
            if (dropped != null) {
                items.removeIf(news -> dropped.contains(news.map.get("group_id")));
                maps.removeIf(map -> dropped.contains(map.get("group_id")));
            }
            listener.onDPRequestSuccess(maps);
            listener.onDPRefreshFinish();
        }

        private class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            @Override
            public int getItemCount() {
                return items.size();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                row.setPadding(24, 16, 24, 16);
                row.addView(new TextView(parent.getContext()));
                LinearLayout buttons = new LinearLayout(parent.getContext());
                buttons.addView(new Button(parent.getContext()));
                buttons.addView(new Button(parent.getContext()));
                row.addView(buttons);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                News news = items.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                ViewGroup buttons = (ViewGroup) row.getChildAt(1);
                TextView title = (TextView) row.getChildAt(0);
                Button like = (Button) buttons.getChildAt(0);
                Button favor = (Button) buttons.getChildAt(1);
                title.setText("[" + params.channelCategory + "] " + news.map.get("title") + " · " + news.map.get("source"));
                like.setText(news.like ? "已赞" : "赞");
                favor.setText(news.favor ? "已收藏" : "收藏");
                IDPNewsListener listener = params.listener;
                title.setOnClickListener(v -> {
                    // Tapping a title only reports the click and opens no detail page, so
                    // onDPNewsDetailEnter and onDPNewsDetailExit are never called here.
                    if (listener != null) listener.onDPNewsItemClick(news.map);
                });
                like.setOnClickListener(v -> {
                    news.like = !news.like;
                    notifyItemChanged(holder.getAdapterPosition());
                    if (listener != null) listener.onDPNewsLike(news.map, news);
                });
                favor.setOnClickListener(v -> {
                    news.favor = !news.favor;
                    notifyItemChanged(holder.getAdapterPosition());
                    if (listener != null) listener.onDPNewsFavor(news.map, news);
                });
            }
        }
    }
}
