/*
 * Shows a paged list of the user's questions in a pull-to-refresh XRecyclerView, with separate
 * layouts for an empty result and for a failed request. getData builds a limit/page map and asks a
 * shared AskQuestionPresenter for the list. The answer comes back through onScuess or onFaile, which
 * decide whether the list, the empty layout or the error layout is visible. Pull-to-refresh resets
 * page to 1, load-more increments it, and becoming visible clears the adapter and reloads page 1.
 */
package net.valmezo.app.fragment.my.question;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.mine.CommentAdapters;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.bean.QuestListBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.AskQuestionPresenter;
import net.valmezo.app.util.NetUtil;

public class QuesListFragment extends BaseFragment implements Contract.BaseView {

  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";

  /**
   * Holds the presenter shared by every getData call; onDestroy stops it.
   */
  private AskQuestionPresenter askQuestionPresenter;

  @BindView(R.id.rv_ques_list)
  XRecyclerView recyclerView;

  @BindView(R.id.img_no_data)
  ImageView imgNoData;


  /**
   * 暂无数据
   */
  @BindView(R.id.tv_no_data)
  TextView tvNoData;

  /**
   * 暂无数据布局
   */
  @BindView(R.id.ll_no_data_main)
  RelativeLayout rlNoData;

  @BindView(R.id.img_net)
  ImageView imgNet;

  @BindView(R.id.text_one)
  TextView textOne;

  @BindView(R.id.text_two)
  TextView textTwo;

  @BindView(R.id.retry)
  TextView retry;

  @BindView(R.id.net_lin)
  LinearLayout netLin;

  private CommentAdapters commentAdapter;

  /**
   * Set by refresh and cleared only when onScuess receives a QuestListBean. While it is true the
   * touch listener consumes every touch, so the list cannot be scrolled.
   */
  private boolean mIsRefreshing;

  private String mParam1;
  private String mParam2;


  /**
   * Page number of the most recent request, starting at 1. onScuess reads it to tell a first page
   * from a later one.
   */
  private int page = 1;
  private HashMap<String, Object> paramap;

  private List<QuestListBean.DataBean.QuesBean> ques;


  /**
   *第一次刷新
   */
  private boolean isFirstLoad = false;

  public QuesListFragment() {
    // Required empty public constructor
  }

  public static QuesListFragment newInstance(String param1, String param2) {
    QuesListFragment fragment = new QuesListFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mParam1 = getArguments().getString(ARG_PARAM1);
      mParam2 = getArguments().getString(ARG_PARAM2);
    }
  }

  @Override
  protected void initView(View view) {
    tvNoData.setText("同学你还没有提问哦～");
    imgNoData.setImageResource(R.mipmap.iv_no_feed_list);
  }

  @Override
  protected void initData() {
    // The adapter starts with the same list object that cleardata empties, until onScuess replaces
    // ques with a response list.
    ques = new ArrayList<>();
    commentAdapter = new CommentAdapters(this, ques);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(commentAdapter);

    recyclerView.setRefreshProgressStyle(17);
    recyclerView.setLoadingMoreProgressStyle(17);
    recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true); //显示上次刷新时间
    recyclerView.setFootViewText("加载中", "没有更多了");

    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // Both callbacks wait 2000 ms before requesting. They then stop the header or footer
        // animation right after sending the request, without waiting for the response.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            page = 1;
            refresh();
            if (recyclerView != null) {
              recyclerView.refreshComplete();
            }
          }
        }, 2000);
      }

      @Override
      public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            page++;
            getData(page);
            if (null != recyclerView) {
              recyclerView.loadMoreComplete();
            }
          }
        }, 2000);
      }
    });
    recyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (mIsRefreshing) {
          return true;
        }
        return false;
      }
    });

    // Retry requests the current page again and switches from the error layout back to the list
    // before the response arrives.
    retry.setOnClickListener(view -> {
      //重新刷新
      showLoading();
      getData(page);
      netLin.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    });

  }


  /**
   * Each call reuses one presenter and sends the token with a map such as {limit=20, page=3}.
   */
  public void getData(int page) {
    paramap = new HashMap<>();
    paramap.put("limit", 20);
    paramap.put("page", page);
    if (askQuestionPresenter == null) {
      askQuestionPresenter = new AskQuestionPresenter(this);
    }
    askQuestionPresenter.getquesList(returnToken(), paramap);
  }


  /**
   * Does nothing when the view is not bound. The caller is the one that resets page to 1.
   */
  public void refresh() {
    if (recyclerView != null) {
      mIsRefreshing = true;
      cleardata();
      //刷新的时候重置数据为第一页
      getData(1);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      cleardata();
      page = 1;
      getData(1);
    }
  }

  @Override
  public void onScuess(Object s) {
    dismissLoading();
    if (s instanceof QuestListBean) {
      mIsRefreshing = false;
      // recyclerView is null once the bindings are cleared, so a late response is dropped here.
      if (recyclerView == null) {
        return;
      }
      QuestListBean ql = (QuestListBean) s;
      if (ql.getCode() == 0) {
        QuestListBean.DataBean data = ql.getData();
        if (data != null) {
          ques = data.getList();
          if (ques != null && ques.size() > 0) {
            rlNoData.setVisibility(View.GONE);
            netLin.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            commentAdapter.setData(ques);
            if (page != 1) {
              commentAdapter.notifyDataSetChanged();
            }
            recyclerView.setNoMore(false);
          } else {
            //加载完毕
            Log.e("TAG", "onScuess: .........");
            // An empty list on page 1 means the user has no questions, so the empty layout is
            // shown. On page 2 or later it only marks the end, so the footer shows its no-more
            // text.
            if (page == 1) {
              this.loadFail();
              recyclerView.setNoMore(false);
            } else {
              recyclerView.setNoMore(true);
            }
          }
        } else {
          loadFail();
        }
      } else {
        loadFail();
      }
      // Runs for every first-page QuestListBean response, including failures, so the list returns
      // to the top then.
      if (page == 1) {
        recyclerView.smoothScrollToPosition(0);
      }
    }
  }

  @Override
  public void onFaile(String s) {
    Log.e("tag", "onFaile: " + s);
    Log.e("tag", "onFaile: " + s);
    dismissLoading();
    // textOne is null after unbind, so a failure that arrives after the view is gone changes
    // nothing.
    if (textOne == null) {
      return;
    }
    if (!NetUtil.isNetworkAvailable(getContext())) {
      textOne.setText("您的网络好像出现了点问题");
      textTwo.setText("点击按钮再试一下吧!");
      imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
    } else {
      imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
      textOne.setText("同学你还没有提问哦～");
      textTwo.setText("请点击重试");
    }
    retry.setVisibility(View.VISIBLE);
    netLin.setVisibility(View.VISIBLE);
    rlNoData.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
  }

  /**
   * Used both for an empty first page and for a non-zero code or missing data.
   */
  public void loadFail() {
    dismissLoading();
    Log.e("TAG", "loadFail: =-=-===111x");
    rlNoData.setVisibility(View.VISIBLE);
    netLin.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
  }


  @Override
  public int getFragmentLayoutId() {
    return R.layout.fragment_ques_list;
  }


  /**
   * Each step is skipped while its object is still null, as before initData runs.
   */
  public void cleardata() {
    if (commentAdapter != null) {
      commentAdapter.clear();
    }
    if (ques != null) {
      ques.clear();
    }
    if (commentAdapter != null) {
      commentAdapter.setData(ques);
      commentAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (askQuestionPresenter != null) {
      askQuestionPresenter.stop();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    isFirstLoad = false;
  }
}
