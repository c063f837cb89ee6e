/*
 * Declares the backend endpoints as Retrofit calls, all sent as POST. Most take a HashMap body,
 * like those RequestGenerator builds, which the Gson converter writes as a JSON object; three send
 * form-encoded fields and one takes a Gson JsonObject. Responses are parsed by Gson into either
 * BaseResponseModel wrapping a payload type or a standalone model class. Paths begin with "/", so
 * Retrofit resolves them against the host of the base URL and drops any path the base URL has.
 */
package com.ss.sportido.apiConnections;

import com.google.gson.JsonObject;
import com.ss.sportido.activity.joinFeed.FeedGroupsDataModel;
import com.ss.sportido.activity.joinFeed.GroupBookingModel;
import com.ss.sportido.activity.joinFeed.GroupLandingModel;
import com.ss.sportido.activity.joinFeed.GroupSessionsModel;
import com.ss.sportido.activity.joinFeed.MyGroupLandingModel;
import com.ss.sportido.activity.joinFeed.myGroup.MyGroupsModel;
import com.ss.sportido.activity.joinFeed.packages.PackageDatesModel;
import com.ss.sportido.activity.joinFeed.packages.PackagesModel;
import com.ss.sportido.activity.playersFeed.playersBySport.HomePlayersDataModel;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.models.AllSportModel;
import com.ss.sportido.models.MyPassListingModel;
import com.ss.sportido.models.PassLandingModel;
import com.ss.sportido.models.PassListingModel;
import com.ss.sportido.models.PassTransactionsModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Raw BaseResponseModel with no type argument, so no specific payload model is mapped.
     */
    @POST("/v4/my/friends")
    Call<BaseResponseModel> getMyFriends(@Body HashMap<String, Object> body);

    @POST("/pass/landing")
    Call<BaseResponseModel<PassLandingModel>> getPassLanding(@Body HashMap<String, Object> body);

    @POST("/pass/check/in")
    Call<BaseResponseModel> getPassCheckIn(@Body HashMap<String, Object> body);

    /**
     * Parsed straight into PassListingModel rather than through BaseResponseModel, so that class
     * has to match the whole response.
     */
    @POST("/pass/listing")
    Call<PassListingModel> getPassListing(@Body HashMap<String, Object> body);

    @POST("/mywallet/new/pass")
    Call<MyPassListingModel> getMyNewPass(@Body HashMap<String, Object> body);

    @POST("/mywallet/new/pass/landing")
    Call<BaseResponseModel<PassTransactionsModel>> getPassTransactions(@Body HashMap<String, Object> body);

    @POST("/v5/player/listing")
    Call<BaseResponseModel<HomePlayersDataModel>> getHomePlayers(@Body HashMap<String, Object> body);

    @POST("/v5/group/landing")
    Call<BaseResponseModel<GroupLandingModel>> getFeedGroupLanding(@Body HashMap<String, Object> body);

    @POST("/v6/group/listing")
    Call<BaseResponseModel<FeedGroupsDataModel>> getFeedGroups(@Body HashMap<String, Object> body);

    @POST("/v5/group/listing/viewall")
    Call<BaseResponseModel<FeedGroupsDataModel>> getFeedGroupsViewAll(@Body HashMap<String, Object> body);


    @POST("/v5/group/package/listing")
    Call<BaseResponseModel<PackagesModel>> getGroupPackages(@Body HashMap<String, Object> body);

    /**
     * Same body and response types as getGroupPackages; only the path differs.
     */
    @POST("/v5/group/package/listing/2")
    Call<BaseResponseModel<PackagesModel>> getGroupPackagesNew(@Body HashMap<String, Object> body);

    /**
     * A body like getPackageDateObject's carries px_count as an int, so it is sent as a JSON
     * number.
     */
    @POST("/v5/group/package/dates")
    Call<PackageDatesModel> getGroupPackageDates(@Body HashMap<String, Object> body);

    /**
     * The only endpoint that takes a Gson JsonObject, which the converter writes out as it is
     * rather than building it from a map.
     */
    @POST("/v6/group/booking")
    Call<BaseResponseModel<GroupBookingModel>> doGroupPackageBooking(@Body JsonObject jsonObject);

    @POST("/app/register/venue")
    Call<BaseResponseModel> registerVenue(@Body HashMap<String, Object> body);

    /**
     * Shares FeedGroupsDataModel with getFeedGroups and getFeedGroupsViewAll; each uses a
     * different path and version prefix.
     */
    @POST("/v7/group/listing")
    Call<BaseResponseModel<FeedGroupsDataModel>> getGroupListing(@Body HashMap<String, Object> body);

    @FormUrlEncoded
    @POST("/my/sports/new")
    Call<BaseResponseModel<AllSportModel>> getAllSports(@Field("player_id") String player_id);

    @POST("/v5/group/request")
    Call<BaseResponseModel> sendGroupRequest(@Body HashMap<String, Object> body);

    @POST("/v5/my/groups/landing")
    Call<BaseResponseModel<MyGroupLandingModel>> getMyGroupLanding(@Body HashMap<String, Object> body);

    @POST("/v5/my/groups/listing")
    Call<MyGroupsModel> getMyGroupListing(@Body HashMap<String, Object> body);

    @POST("/v5/my/group/session/viewall")
    Call<BaseResponseModel<GroupSessionsModel>> getMyGroupSession(@Body HashMap<String, Object> body);

    @POST("/v5/group/accept/session")
    Call<BaseResponseModel> acceptGroupSession(@Body HashMap<String, Object> body);

    @POST("/v5/group/reject/session")
    Call<BaseResponseModel> rejectGroupSession(@Body HashMap<String, Object> body);

    /**
     * Returns FeedGroupsDataModel, the same payload type as the group listings, rather than a bare
     * status.
     */
    @POST("/v5/group/mark/interest")
    Call<BaseResponseModel<FeedGroupsDataModel>> setMarkInterest(@Body HashMap<String, Object> body);

    /**
     * Three form fields; Retrofit leaves a field out of the form when its argument is null.
     */
    @FormUrlEncoded
    @POST("/group/member/join")
    Call<BaseResponseModel> joinGroup(@Field("player_id") String player_id,
                                                        @Field("firebase_group_id") String firebase_group_id,
                                                        @Field("group_id") String group_id
    );

    /**
     * Form-encoded like joinGroup; challenge is a plain string field whose values the server
     * defines.
     */
    @FormUrlEncoded
    @POST("/player/challenge")
    Call<BaseResponseModel> connectPlayer(@Field("player_id") String player_id,
                                      @Field("suggestion_id") String suggestion_id,
                                      @Field("challenge") String challenge
    );
}
