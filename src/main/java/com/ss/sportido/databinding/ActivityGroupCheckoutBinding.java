/*
 * Declares typed handles for the views of the group checkout layout and the factory methods that
 * inflate or attach that layout. Each public field is final and is assigned once in the protected
 * constructor, which a subclass calls with views it has already located. One field is itself the
 * binding of an included layout and is registered there as a child. The inflate overloads create
 * new views from R.layout.activity_group_checkout, while bind wraps a view tree that already
 * exists. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public abstract class ActivityGroupCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBarRl;

  @NonNull
  public final RelativeLayout activityCheckout;

  @NonNull
  public final LinearLayout appOfferLl;

  @NonNull
  public final AppCompatImageView closeImg;

  /**
   * A RadioButton, so its state is read with isChecked.
   */
  @NonNull
  public final RadioButton discountRadioBtn;

  @NonNull
  public final RelativeLayout effectivePriceRlTop;

  @NonNull
  public final TextView effectivePriceTvTop;

  /**
   * etEmail, etMobile and etName are editable inputs. Nothing here copies their content, so read
   * it with getText at the moment it is needed.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView finalPayTxt;

  @NonNull
  public final NestedScrollView headScroll;

  @NonNull
  public final AppCompatImageView imgSession1;

  @NonNull
  public final AppCompatImageView imgSession2;

  /**
   * Not a view but the binding of an included layout. Its own fields reach the included views, and
   * getRoot returns the included root.
   */
  @NonNull
  public final HowGroupWorksCheckoutBinding llHowItWorks;

  @NonNull
  public final LinearLayout llLocality;

  @NonNull
  public final LinearLayout llSession1;

  @NonNull
  public final LinearLayout llSession2;

  @NonNull
  public final LinearLayout llSport;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llUseSportidoCash;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final LinearLayout llWalletList;

  @NonNull
  public final RelativeLayout nextRl;

  @NonNull
  public final LinearLayout payNowLl;

  @NonNull
  public final TextView payTxt;

  @NonNull
  public final LinearLayout pricingDetailsLl;

  /**
   * Shows nothing until the caller gives it an adapter and a layout manager; this class sets
   * neither.
   */
  @NonNull
  public final RecyclerView rvWalletList;

  @NonNull
  public final RelativeLayout sessionRl;

  @NonNull
  public final TextView sportidoDiscountHead;

  @NonNull
  public final RelativeLayout sportidoDiscountRl;

  @NonNull
  public final TextView sportidoDiscountTxt;

  @NonNull
  public final TextView taxAmountTxt;

  @NonNull
  public final TextView taxHead;

  @NonNull
  public final RelativeLayout taxRl;

  @NonNull
  public final TextView textWalletBalance;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvGroupDetails;

  @NonNull
  public final TextView tvGroupTiming;

  @NonNull
  public final TextView tvLocality;

  @NonNull
  public final TextView tvPersonCount;

  @NonNull
  public final TextView tvSessionDetails;

  @NonNull
  public final TextView tvSessionInfo1;

  @NonNull
  public final TextView tvSessionInfo2;

  @NonNull
  public final TextView tvShowPrice;

  @NonNull
  public final TextView tvSkill;

  @NonNull
  public final TextView tvSport;

  /**
   * Typed as a plain View, so only generic operations such as visibility apply without a cast.
   */
  @NonNull
  public final View viewAppOfferLine;

  @NonNull
  public final TextView viewRefundPolicy;

  /**
   * A RadioButton like discountRadioBtn, not a CheckBox, despite the name.
   */
  @NonNull
  public final RadioButton walletChkBox;

  @NonNull
  public final AppCompatImageView walletImgTop;

  @NonNull
  public final AppCompatImageView walletInfoImg;

  @NonNull
  public final RelativeLayout walletRl;

  @NonNull
  public final TextView walletUsedTxt;

  /**
   * Views must arrive already located and in parameter order, since each one is stored as it is.
   * _localFieldCount tells the base class how many observed fields the subclass tracks.
   */
  protected ActivityGroupCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBarRl, RelativeLayout activityCheckout, LinearLayout appOfferLl,
      AppCompatImageView closeImg, RadioButton discountRadioBtn, RelativeLayout effectivePriceRlTop,
      TextView effectivePriceTvTop, EditText etEmail, EditText etMobile, EditText etName,
      TextView finalPayTxt, NestedScrollView headScroll, AppCompatImageView imgSession1,
      AppCompatImageView imgSession2, HowGroupWorksCheckoutBinding llHowItWorks,
      LinearLayout llLocality, LinearLayout llSession1, LinearLayout llSession2,
      LinearLayout llSport, LinearLayout llTime, LinearLayout llUseSportidoCash,
      LinearLayout llWallet, LinearLayout llWalletList, RelativeLayout nextRl,
      LinearLayout payNowLl, TextView payTxt, LinearLayout pricingDetailsLl, RecyclerView rvWalletList,
      RelativeLayout sessionRl, TextView sportidoDiscountHead, RelativeLayout sportidoDiscountRl,
      TextView sportidoDiscountTxt, TextView taxAmountTxt, TextView taxHead, RelativeLayout taxRl,
      TextView textWalletBalance, TextView tvDays, TextView tvGroupDetails, TextView tvGroupTiming,
      TextView tvLocality, TextView tvPersonCount, TextView tvSessionDetails, TextView tvSessionInfo1,
      TextView tvSessionInfo2, TextView tvShowPrice, TextView tvSkill, TextView tvSport,
      View viewAppOfferLine, TextView viewRefundPolicy, RadioButton walletChkBox,
      AppCompatImageView walletImgTop, AppCompatImageView walletInfoImg, RelativeLayout walletRl,
      TextView walletUsedTxt) {
    // Java requires this call first. The base class records the root view and the observed-field
    // count before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarRl = actionBarRl;
    this.activityCheckout = activityCheckout;
    this.appOfferLl = appOfferLl;
    this.closeImg = closeImg;
    this.discountRadioBtn = discountRadioBtn;
    this.effectivePriceRlTop = effectivePriceRlTop;
    this.effectivePriceTvTop = effectivePriceTvTop;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etName = etName;
    this.finalPayTxt = finalPayTxt;
    this.headScroll = headScroll;
    this.imgSession1 = imgSession1;
    this.imgSession2 = imgSession2;
    this.llHowItWorks = llHowItWorks;
    // Records this binding as the container of the included one, so rebind requests from the child
    // are routed through this binding rather than scheduled separately.
    setContainedBinding(this.llHowItWorks);
    this.llLocality = llLocality;
    this.llSession1 = llSession1;
    this.llSession2 = llSession2;
    this.llSport = llSport;
    this.llTime = llTime;
    this.llUseSportidoCash = llUseSportidoCash;
    this.llWallet = llWallet;
    this.llWalletList = llWalletList;
    this.nextRl = nextRl;
    this.payNowLl = payNowLl;
    this.payTxt = payTxt;
    this.pricingDetailsLl = pricingDetailsLl;
    this.rvWalletList = rvWalletList;
    this.sessionRl = sessionRl;
    this.sportidoDiscountHead = sportidoDiscountHead;
    this.sportidoDiscountRl = sportidoDiscountRl;
    this.sportidoDiscountTxt = sportidoDiscountTxt;
    this.taxAmountTxt = taxAmountTxt;
    this.taxHead = taxHead;
    this.taxRl = taxRl;
    this.textWalletBalance = textWalletBalance;
    this.tvDays = tvDays;
    this.tvGroupDetails = tvGroupDetails;
    this.tvGroupTiming = tvGroupTiming;
    this.tvLocality = tvLocality;
    this.tvPersonCount = tvPersonCount;
    this.tvSessionDetails = tvSessionDetails;
    this.tvSessionInfo1 = tvSessionInfo1;
    this.tvSessionInfo2 = tvSessionInfo2;
    this.tvShowPrice = tvShowPrice;
    this.tvSkill = tvSkill;
    this.tvSport = tvSport;
    this.viewAppOfferLine = viewAppOfferLine;
    this.viewRefundPolicy = viewRefundPolicy;
    this.walletChkBox = walletChkBox;
    this.walletImgTop = walletImgTop;
    this.walletInfoImg = walletInfoImg;
    this.walletRl = walletRl;
    this.walletUsedTxt = walletUsedTxt;
  }

  @NonNull
  public static ActivityGroupCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new views are added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding created for it. The type argument assumes that
    // this layout id maps to this class.
    return ViewDataBinding.<ActivityGroupCheckoutBinding>inflateInternal(inflater, R.layout.activity_group_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated views start detached and get no layout parameters
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same path as the three-argument form, with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityGroupCheckoutBinding>inflateInternal(inflater, R.layout.activity_group_checkout, null, false, component);
  }

  public static ActivityGroupCheckoutBinding bind(@NonNull View view) {
    // Use this for a view tree that is already inflated, for example by setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the view must come from
    // activity_group_checkout.
    return (ActivityGroupCheckoutBinding)bind(component, view, R.layout.activity_group_checkout);
  }
}
