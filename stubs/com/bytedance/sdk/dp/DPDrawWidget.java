// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp, not served): the draw widget, a
// vertical pager of plain placeholder pages, one per video in dpsdk/draw.json. In quiz mode each
// page carries the app's quiz view, bound with the video's options, answer and is_cap; the
// answer reported through IDPQuizHandler is kept and given back when the page is bound again.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

class DPDrawWidget implements IDPWidget {
    private final DrawFragment fragment = new DrawFragment();

    DPDrawWidget(DPWidgetDrawParams params) {
        fragment.params = params;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setCurrentPage(int page) {
        fragment.page = page;
        if (fragment.pager != null) fragment.pager.setCurrentItem(page);
    }

    @Override
    public void pause() {
        Log.d("DPSdk", "draw paused");
    }

    @Override
    public void resume() {
        Log.d("DPSdk", "draw resumed");
    }

    @Override
    public void destroy() {
        fragment.params = new DPWidgetDrawParams();
    }

    public static class DrawFragment extends Fragment {
        DPWidgetDrawParams params = new DPWidgetDrawParams();
        ViewPager2 pager;
        int page;
        private JSONArray videos = new JSONArray();
        private int[] userAnswers = new int[0];

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
            videos = DPData.read(requireContext(), "draw.json");
            userAnswers = new int[videos.length()];
            java.util.Arrays.fill(userAnswers, -1);
            pager = new ViewPager2(requireContext());
            pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
            pager.setAdapter(new PageAdapter());
            pager.setCurrentItem(page, false);
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    page = position;
                    if (params.listener == null) return;
                    params.listener.onDPPageChange(position);
                    params.listener.onDPPageChange(position, info(position));
                    params.listener.onDPVideoPlay(info(position));
                }
            });
            return pager;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (params.listener != null && page < videos.length()) params.listener.onDPVideoContinue(info(page));
        }

        @Override
        public void onPause() {
            super.onPause();
            if (params.listener != null && page < videos.length()) params.listener.onDPVideoPause(info(page));
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            pager = null;
        }

        private Map<String, Object> info(int position) {
            JSONObject video = videos.optJSONObject(position);
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", video.optLong("group_id"));
            map.put("title", video.optString("title"));
            map.put("is_cap", video.optInt("is_cap"));
            return map;
        }

        private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            @Override
            public int getItemCount() {
                return videos.length();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                FrameLayout page = new FrameLayout(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                page.setBackgroundColor(Color.DKGRAY);
                TextView title = new TextView(parent.getContext());
                title.setTextColor(Color.WHITE);
                title.setGravity(Gravity.CENTER);
                page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (params.quizMode == 1 && params.listener != null) {
                    View quiz = params.listener.onCreateQuizView(page);
                    if (quiz != null) {
                        page.addView(quiz, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                    }
                }
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ViewGroup page = (ViewGroup) holder.itemView;
                JSONObject video = videos.optJSONObject(position);
                ((TextView) page.getChildAt(0)).setText("视频 " + (position + 1) + "\n" + video.optString("title"));
                if (page.getChildCount() < 2 || params.listener == null) return;
                JSONArray opts = video.optJSONArray("options");
                List<String> options = new ArrayList<>();
                for (int i = 0; opts != null && i < opts.length(); i++) options.add(opts.optString(i));
                Map<String, Object> map = new HashMap<>();
                map.put("is_cap", video.optInt("is_cap"));
                params.listener.onQuizBindData(page.getChildAt(1), options, video.optInt("answer"),
                        userAnswers[position], option -> userAnswers[position] = option, map);
            }
        }
    }
}
