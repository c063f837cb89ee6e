/*
 * Shows the paid packages of one group and lets the user pick one to book. initUi takes the group
 * id from the launching intent and requests the package data. getApiResponse hands the returned
 * PackagesModel to updatePackages, which fills the header image, the going-players strip, the FAQ
 * list, the demand notice and the price and session details. The person-count popup switches
 * between the first package of each package type through updateSelection. The shared state is
 * selectedPackage: the book button does nothing while it is null. Once it is set, the button opens
 * GroupDatesActivity for a result, and an "Ok" result is passed back to this activity's own
 * caller.
 */
package com.ss.sportido.activity.joinFeed.packages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.GroupDataModel;
import com.ss.sportido.activity.joinFeed.landing.FaqAdapter;
import com.ss.sportido.activity.joinFeed.landing.GoingPlayersAdapter;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.PackagesLandingActivityBinding;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.model.GoingData;
import org.ixnoto.android.utils.OverlapDecoration;

public class PackageLandingActivity extends BaseActivity implements ApiResponseErrorCallback, PackageSelectionCallback {

    private PackagesLandingActivityBinding binding;
    private GroupDataModel groupDataModel;
    private Context mContext;
    private UserPreferences pref;
    /**
     * groupId comes from the GroupModel extra when present, otherwise from the FEED_GROUP_ID
     * string extra.
     */
    private String groupId, TAG = PackageLandingActivity.class.getName();
    private GroupPackagesAdapter groupPackagesAdapter;
    private String callType = null;
    /**
     * Walked by onPackageSelection to keep exactly one entry flagged as selected.
     */
    private List<PackagesModel.PackageModel> packages = new ArrayList<>();
    /**
     * Null means nothing is chosen, and the book button ignores taps.
     */
    private PackagesModel.PackageModel selectedPackage = null;

    @Override
    protected void initUi() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        binding = ((PackagesLandingActivityBinding) viewBaseBinding);
        mContext = PackageLandingActivity.this;
        Utilities.ChangeStatusBarHome(PackageLandingActivity.this);
        pref = new UserPreferences(mContext);
        binding.imgBack.setOnClickListener(view -> {
            onBackPressed();
        });
        binding.llFaq.setOnClickListener(view -> onBackPressed());

        // When this extra is absent, groupDataModel stays null and is still forwarded as the
        // GroupModel extra when booking.
        groupDataModel = (GroupDataModel) getIntent().getSerializableExtra("GroupModel");
        if (groupDataModel != null) {
            groupId = String.valueOf(groupDataModel.groupId);
        } else {
            groupId = getIntent().getStringExtra("FEED_GROUP_ID");
        }

        // Sends the user id, last known coordinates and group id. The reply comes back to
        // getApiResponse or getApiError under the GROUP_PACKAGE_LIST request code.
        ApiConstants.API_INTERFACE.getGroupPackagesNew(RequestGenerator.getFeedGroupPackageObject(pref.getUserId(), pref.getLastLatitude(), pref.getLastLongitude(), groupId)).enqueue(new ApiCallBack<>(PackageLandingActivity.this, PackageLandingActivity.this, ApiConstants.GROUP_PACKAGE_LIST, true));

        binding.rlBookSession.setOnClickListener(view -> {
            if (selectedPackage == null)
                return;

            Intent mIntent = new Intent(mContext, GroupDatesActivity.class);
            mIntent.putExtra("GroupModel", groupDataModel);
            mIntent.putExtra("GROUP_PACKAGE", selectedPackage);
            // onActivityResult matches this request code to forward the booking outcome.
            startActivityForResult(mIntent, 977);
        });

        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            Log.d(TAG, "onOffsetChanged: verticalOffset: " + verticalOffset);
            // Once the app bar has scrolled up by at least 270 pixels, the action bar turns white
            // so it stays readable; above that it is transparent over the header image.
            if (Math.abs(verticalOffset) >= 270) {
                binding.rlActionBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                binding.rlActionBar.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            }
        });

    }

    private void updatePackages(PackagesModel data) {

        // Picasso loads the image asynchronously, so the rest of the screen fills in without
        // waiting for it.
        Picasso.get().load(ImageUrl.getDbImageUrl(data.groupImage)).into(binding.imgGroup);

        // goingData is read here and again for minPlayers below, so the response must include it.
        updateGoingPlayers(data.goingData);
        showGroupFaq(data.groupFaqData);

        // A null or "0" value hides the banner. Any other string is inserted in bold as the
        // payment deadline.
        if (data.highDemand != null && !data.highDemand.equalsIgnoreCase("0")) {
            binding.llGroupDemand.setVisibility(View.VISIBLE);
            binding.tvGroupDemand.setText(Html.fromHtml(String.format("This group is in high demand. Please make the payment within <b>%s</b>, else we may have to give your spot to someone else.", data.highDemand)));
        } else {
            binding.llGroupDemand.setVisibility(View.GONE);
        }


        // Exactly one player uses the singular wording; every other count uses the plural.
        if (data.goingData.minPlayers == 1)
            binding.llHowItWorks.tvStep2.setText(Html.fromHtml(String.format("Your games shall begin once at least <b>%s member</b> has paid", data.goingData.minPlayers)));
        else
            binding.llHowItWorks.tvStep2.setText(Html.fromHtml(String.format("Your games shall begin once at least <b>%s members</b> have paid", data.goingData.minPlayers)));

        // These three sections are hidden on every update, whatever the response holds.
        binding.llAddedToGroup.setVisibility(View.GONE);
        binding.viewLine.setVisibility(View.GONE);
        binding.llStartChat.setVisibility(View.GONE);

        // Taps are ignored when the group has no chat id.
        binding.tvStartChat.setOnClickListener(view -> {
            if (data.groupFirebaseId != null)
                startGroupChat(data.groupFirebaseId);
        });

        binding.llPerson.setOnClickListener(view -> showOptionPopup(data, binding.llPerson));

        // packageType1 itself is dereferenced, so it must be present. When its list is empty,
        // selectedPackage keeps its earlier value, which starts out null, so booking stays
        // disabled.
        if (data.packageType1.packages != null && data.packageType1.packages.size() > 0) {
            updateSelection(data, data.packageType1.packages.get(0));
        }
    }

    /**
     * Writes the full cost into both price views and strikes through the base price.
     * updateDiscountText must run afterwards, because it may overwrite tvPrice with the discounted
     * amount and decides whether the struck-through base price is shown.
     */
    private void updateSelection(PackagesModel data, PackagesModel.PackageModel packageModel) {
        selectedPackage = packageModel;
        binding.tvBasePrice.setText(String.format("%s %s", mContext.getString(R.string.rs), Utilities.getProperPriceValue(packageModel.packageCost)));
        binding.tvBasePrice.setPaintFlags(binding.tvBasePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvPrice.setText(String.format("%s %s", mContext.getString(R.string.rs), Utilities.getProperPriceValue(packageModel.packageCost)));
        updateDiscountText(selectedPackage);
        // A single session gets singular wording. daysApplicable goes through getSortDay, and its
        // commas get a trailing space for display.
        if (packageModel.sessionsCount == 1) {
            binding.tvSessions.setText(String.format("Book %s Session (%s)", packageModel.sessionsCount, packageModel.packageName));
            binding.tvCourtFees.setText(String.format("%s Fees for %s Session", data.sportAreaName, packageModel.sessionsCount));
            binding.llHowItWorks.tvStep1.setText(Html.fromHtml(String.format("After making the payment, you will receive access to the next <b>%s game</b>", packageModel.sessionsCount)));
            binding.tvCompleteInfo.setText(String.format("This covers your %s fees for %s game, that will be played every %s.", data.sportAreaName, packageModel.sessionsCount, Utilities.getSortDay(packageModel.daysApplicable).replace(",", ", ")));
        } else {
            binding.tvSessions.setText(String.format("Book %s Sessions (%s)", packageModel.sessionsCount, packageModel.packageName));
            binding.tvCourtFees.setText(String.format("%s Fees for %s Sessions", data.sportAreaName, packageModel.sessionsCount));
            binding.llHowItWorks.tvStep1.setText(Html.fromHtml(String.format("After making the payment, you will receive access to the next <b>%s games</b>", packageModel.sessionsCount)));
            binding.tvCompleteInfo.setText(String.format("This covers your %s fees for %s games, that will be played every %s.", data.sportAreaName, packageModel.sessionsCount, Utilities.getSortDay(packageModel.daysApplicable).replace(",", ", ")));
        }

        if (packageModel.personCount == 1) {
            binding.ctPersonCount.setText(String.format("%s", packageModel.personCount));
            binding.tvPersonText.setText(String.format("%s", "Person"));
        } else {
            binding.ctPersonCount.setText(String.format("%s", packageModel.personCount));
            binding.tvPersonText.setText(String.format("%s", "People"));
        }
    }


    /**
     * Null FAQ data hides the section and shows llFaq instead. Up to three FAQs are all listed.
     * With more than three, only the first two are listed plus a view-all link; tapping it swaps
     * in an adapter holding the full list and hides the link. For example, five FAQs show two,
     * then five after the tap.
     */
    private void showGroupFaq(GroupDataModel.GroupFaqData groupFaqData) {
        if (groupFaqData != null) {

            binding.rvFaq.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

            if (groupFaqData.groupFaqs == null) {
                binding.llFaqSection.setVisibility(View.GONE);
            } else {
                if (groupFaqData.groupFaqs.size() <= 3) {
                    FaqAdapter faqAdapter = new FaqAdapter(mContext, "faq", groupFaqData.groupFaqs);
                    binding.rvFaq.setAdapter(faqAdapter);
                    faqAdapter.notifyDataSetChanged();
                    binding.llFaqSection.setVisibility(View.VISIBLE);
                    binding.rlFaqViewAll.setVisibility(View.GONE);
                } else {
                    binding.llFaqSection.setVisibility(View.VISIBLE);
                    binding.rlFaqViewAll.setVisibility(View.VISIBLE);
                    binding.tvFaqViewAll.setPaintFlags(binding.tvFaqViewAll.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    FaqAdapter faqAdapter = new FaqAdapter(mContext, "faq", groupFaqData.groupFaqs.subList(0, 2));
                    binding.rvFaq.setAdapter(faqAdapter);
                    faqAdapter.notifyDataSetChanged();

                    binding.rlFaqViewAll.setOnClickListener(view -> {
                        FaqAdapter faqAdapter1 = new FaqAdapter(mContext, "faq", groupFaqData.groupFaqs);
                        binding.rvFaq.setAdapter(faqAdapter1);
                        faqAdapter1.notifyDataSetChanged();
                        binding.rlFaqViewAll.setVisibility(View.GONE);
                    });
                }
            }

            // llFaq is hidden whenever FAQ data exists, even when its list is null and the section
            // is hidden too.
            binding.llFaq.setVisibility(View.GONE);

        } else {
            binding.llFaqSection.setVisibility(View.GONE);
            binding.llFaq.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one menu item per package type whose list is non-empty, titled with the person count of
     * that type's first package, with item ids and order 1 to 3.
     */
    private void showOptionPopup(PackagesModel data, LinearLayout view) {
        PopupMenu popup = new PopupMenu(mContext, view);
        if (data.packageType1.packages != null && data.packageType1.packages.size() > 0)
            popup.getMenu().add(Menu.NONE, 1, 1, String.valueOf(data.packageType1.packages.get(0).personCount));
        if (data.packageType2.packages != null && data.packageType2.packages.size() > 0)
            popup.getMenu().add(Menu.NONE, 2, 2, String.valueOf(data.packageType2.packages.get(0).personCount));
        if (data.packageType3.packages != null && data.packageType3.packages.size() > 0)
            popup.getMenu().add(Menu.NONE, 3, 3, String.valueOf(data.packageType3.packages.get(0).personCount));

        // Items are matched by title text against each type in order. If two types share a person
        // count, the earlier type's package is chosen whichever item was tapped.
        popup.setOnMenuItemClickListener(item -> {
            if (data.packageType1.packages != null && data.packageType1.packages.size() > 0 && item.getTitle().toString().equalsIgnoreCase(String.valueOf(data.packageType1.packages.get(0).personCount))) {
                updateSelection(data, data.packageType1.packages.get(0));
            } else if (data.packageType2.packages != null && data.packageType2.packages.size() > 0 && item.getTitle().toString().equalsIgnoreCase(String.valueOf(data.packageType2.packages.get(0).personCount))) {
                updateSelection(data, data.packageType2.packages.get(0));
            } else if (data.packageType3.packages != null && data.packageType3.packages.size() > 0 && item.getTitle().toString().equalsIgnoreCase(String.valueOf(data.packageType3.packages.get(0).personCount))) {
                updateSelection(data, data.packageType3.packages.get(0));
            }
            return true;
        });
        popup.show();
    }

    /**
     * Opens the chat screen in group mode, with a ChatUser whose id is the group's chat id.
     */
    private void startGroupChat(String groupFirebaseId) {
        IChatUser user = new ChatUser();
        user.setId(groupFirebaseId);
        Intent chatIntent = new Intent(mContext, FireChatSignUpActivity.class);
        chatIntent.putExtra("Type", "GroupMessage");
        chatIntent.putExtra("ChatUserModel", user);
        mContext.startActivity(chatIntent);
    }

    /**
     * A discount applies only when appDiscount and maxValue exist and maxValue is not "0". Type
     * "0" subtracts maxValue as a flat amount: cost 1000 with "200" gives 800. Type "1" takes
     * value as a percentage capped at maxValue: cost 1000 with value "10" gives 100, capped by
     * "50" to 50, so 950. Results are cut to int, so 999.5 shows 999. Non-numeric strings make
     * Double.parseDouble throw. Any other type leaves the full cost in tvPrice while the
     * struck-through base price is still visible.
     */
    @SuppressLint("SetTextI18n")
    private void updateDiscountText(PackagesModel.PackageModel data) {

        if (data.appDiscount != null && data.appDiscount.maxValue != null && !data.appDiscount.maxValue.equalsIgnoreCase("0")) {

            binding.tvBasePrice.setVisibility(View.VISIBLE);
            if (data.appDiscount.type.equalsIgnoreCase("0")) {
                int finalPrice = (int) (data.packageCost - Double.parseDouble(data.appDiscount.maxValue));
                binding.tvPrice.setText(String.format("%s%s", mContext.getResources().getString(R.string.Rs), Utilities.commaSeparatedPrice(String.valueOf(finalPrice))));
            } else if (data.appDiscount.type.equalsIgnoreCase("1")) {
                double discount = ((data.packageCost * Double.parseDouble(data.appDiscount.value)) / 100);
                if (discount > Double.parseDouble(data.appDiscount.maxValue)) {
                    discount = Double.parseDouble(data.appDiscount.maxValue);
                }

                int finalDiscount = (int) (data.packageCost - discount);

                binding.tvPrice.setText(String.format("%s%s", mContext.getResources().getString(R.string.Rs), Utilities.commaSeparatedPrice(String.valueOf(finalDiscount))));
            }
        } else {
            binding.tvBasePrice.setVisibility(View.GONE);
        }
    }

    /**
     * Lists all players when there are one to four. With more than four, only the first three
     * avatars are shown. The caption names the first two players and counts the rest: five players
     * give "Join A, B & 3 others".
     */
    private void updateGoingPlayers(GoingData groupModel) {

        if (groupModel.playersData != null && groupModel.playersData.size() > 0) {

            binding.llGoingData.setVisibility(View.VISIBLE);
            binding.rvGoingPeople.addItemDecoration(new OverlapDecoration());
            binding.rvGoingPeople.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            GoingPlayersAdapter playersAdapter;
            if (groupModel.playersData.size() > 4) {
                playersAdapter = new GoingPlayersAdapter(mContext, groupModel.playersData.subList(0, 3));
            } else
                playersAdapter = new GoingPlayersAdapter(mContext, groupModel.playersData);
            binding.rvGoingPeople.setAdapter(playersAdapter);
            playersAdapter.notifyDataSetChanged();

            if (groupModel.playersData.size() == 1) {
                binding.tvJoinPlayers.setText(String.format("%s", "We're waiting for other members"));
            } else if (groupModel.playersData.size() == 2) {
                binding.tvJoinPlayers.setText(String.format("Join %s & %s in the next game", groupModel.playersData.get(0).playerName, groupModel.playersData.get(1).playerName));
            } else if (groupModel.playersData.size() == 3) {
                binding.tvJoinPlayers.setText(String.format("Join %s, %s & %s other in the next game", groupModel.playersData.get(0).playerName, groupModel.playersData.get(1).playerName, groupModel.playersData.size() - 2));
            } else if (groupModel.playersData.size() > 3) {
                binding.tvJoinPlayers.setText(String.format("Join %s, %s & %s others in the next game", groupModel.playersData.get(0).playerName, groupModel.playersData.get(1).playerName, groupModel.playersData.size() - 2));
            }

            // Until the minimum is reached, this counts the spots still needed to start; after
            // that, the spots left up to the maximum. With min 4, max 10 and 2 filled it gives 2;
            // with 5 filled it gives 5.
            @SuppressLint("StringFormatInvalid")
            int playersCount = groupModel.filledSpots < groupModel.minPlayers ? groupModel.minPlayers - groupModel.filledSpots : groupModel.maxPlayers - groupModel.filledSpots;

            // With nobody paid yet, the text uses maxPlayers and the interested count rather than
            // playersCount.
            if (groupModel.filledSpots == 0) {
                if (groupModel.interestedCount == 0) {
                    binding.tvGoingAndLeft.setText(String.format("%s Spots Left", groupModel.maxPlayers));
                } else {
                    binding.tvGoingAndLeft.setText(String.format("%s Interested, %s Spots Left", groupModel.interestedCount, groupModel.maxPlayers));
                }
            } else if (playersCount == 1) {
                binding.tvGoingAndLeft.setText(String.format("%s Going, %s Spot Left", groupModel.filledSpots, playersCount));
            } else {
                binding.tvGoingAndLeft.setText(String.format("%s Going, %s Spots Left", groupModel.filledSpots, playersCount));
            }

            updateGoingProgress(groupModel);

            binding.progressRl.setVisibility(View.VISIBLE);
            binding.rvGoingPeople.setVisibility(View.VISIBLE);
            binding.rlGoingPlayers.setVisibility(View.VISIBLE);

        } else {
            binding.progressRl.setVisibility(View.GONE);
            binding.rvGoingPeople.setVisibility(View.GONE);
            binding.rlGoingPlayers.setVisibility(View.GONE);
            binding.llGoingData.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the progress bar only after layout, when its measured width is known. The listener
     * removes itself first so the resize runs once per call. An interested count stands in for
     * filled spots when none are filled. Progress is measured against the minimum until it is
     * reached, then against the maximum. For example, width 300, 2 filled and min 4 give 50
     * percent, so 150 pixels. Integer division truncates. The colour is yellow below the minimum,
     * red when full, otherwise green.
     */
    private void updateGoingProgress(GoingData groupModel) {
        binding.progressLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.progressLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int minPlayer = groupModel.minPlayers;
                int maxPlayer = groupModel.maxPlayers;
                int filledSpots = groupModel.filledSpots;

                if (filledSpots == 0) {
                    if (groupModel.interestedCount > 0) {
                        filledSpots = groupModel.interestedCount;
                    }
                }

                int progressPercent = 0;
                if (minPlayer > filledSpots) {
                    progressPercent = (filledSpots * 100) / minPlayer;
                } else {
                    progressPercent = (filledSpots * 100) / maxPlayer;
                }

                int maxWidth = binding.progressLl.getMeasuredWidth();

                int progressWidth = maxWidth * progressPercent / 100;

                // The new params carry only width and height.
                RelativeLayout.LayoutParams mRLParam = new RelativeLayout.LayoutParams(progressWidth, binding.progressLl.getMeasuredHeight());
                binding.progressLl.setLayoutParams(mRLParam);

                if (minPlayer > filledSpots) {
                    binding.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_yellow));
                } else if (maxPlayer == filledSpots) {
                    binding.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_red));
                } else {
                    binding.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_green));
                }
            }
        });
    }

    /**
     * success 1 fills the screen and success 0 shows the server message; any other value is
     * ignored. request_code is not checked.
     */
    @Override
    public void getApiResponse(Object responseModel, int request_code) {
        BaseResponseModel baseResponseModel = (BaseResponseModel) responseModel;
        if (baseResponseModel.success == 1) {
            updatePackages((PackagesModel) baseResponseModel.data);

        } else if (baseResponseModel.success == 0) {
            showToast(baseResponseModel.message);
        }
    }

    @Override
    public void getApiError(Throwable t, int request_code) {
        showToast("Something went wrong, please try again later.");
    }

    /**
     * Plays the slide animations in reverse of the ones used on entry.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected int getLayoutById() {
        return R.layout.packages_landing_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar colouring needs Lollipop or later, so older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
// draw system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// finally change the color
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Result code 1 with a "Ok" Result extra passes the same result to the caller and closes the
     * screen. Result code 1 with any other Result keeps the screen open. Any other result code
     * closes it as cancelled. The intent is only read on result code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 977) {
            if (resultCode == 1) {
                String result = intent.getStringExtra("Result");
                if (result.equalsIgnoreCase("Ok")) {
                    Intent onBoardingIntent = new Intent();
                    onBoardingIntent.putExtra("Result", "Ok");
                    setResult(1, onBoardingIntent);
                    finish();
                }

            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Matches packages by packageId. Tapping the selected package deselects it and clears
     * selectedPackage. Tapping any other package selects it and clears the flag on every other
     * entry. notifyDataSetChanged follows the single-item refresh so that the rows whose flag was
     * cleared are redrawn too.
     */
    @Override
    public void onPackageSelection(int position, PackagesModel.PackageModel packageData) {
        for (PackagesModel.PackageModel packageModel : packages) {
            if (packageModel.packageId == packageData.packageId) {
                if (packageData.isSelected != null && packageData.isSelected) {
                    packageData.isSelected = false;
                    selectedPackage = null;
                } else {
                    packageData.isSelected = true;
                    selectedPackage = packageData;
                }
            } else {
                packageModel.isSelected = false;
            }
        }

        packages.set(position, packageData);
        groupPackagesAdapter.notifyItemChanged(position);
        groupPackagesAdapter.notifyDataSetChanged();
    }
}
