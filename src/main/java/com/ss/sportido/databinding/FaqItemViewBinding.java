package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the faq_item_view layout. Each field is assigned once in the constructor and
 * stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class FaqItemViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final RelativeLayout rlQuestion;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvQuestion;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected FaqItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAnswer, RelativeLayout rlQuestion, TextView tvDescription,
      TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAnswer = llAnswer;
    this.rlQuestion = rlQuestion;
    this.tvDescription = tvDescription;
    this.tvQuestion = tvQuestion;
  }

  @NonNull
  public static FaqItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaqItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FaqItemViewBinding>inflateInternal(inflater, R.layout.faq_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static FaqItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaqItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FaqItemViewBinding>inflateInternal(inflater, R.layout.faq_item_view, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from faq_item_view.
   */
  public static FaqItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FaqItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FaqItemViewBinding)bind(component, view, R.layout.faq_item_view);
  }
}
