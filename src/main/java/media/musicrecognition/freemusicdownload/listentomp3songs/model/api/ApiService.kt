/*
 * Retrofit interface for three GET endpoints, each returning an RxJava Observable of a
 * BaseResponse envelope; the request runs only when subscribed, and callers check isSuccess before
 * reading data.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model.api

import io.reactivex.Observable

import media.musicrecognition.freemusicdownload.listentomp3songs.model.SearchModel
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ThirdPartyToken

import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {

    @GET("/v1/spotify/getCredential")
    fun reqSpotifyToken():Observable<BaseResponse<ThirdPartyToken>>

    @GET("/v1/acr/getAcrInfo")
    fun reqAcrInfo():Observable<BaseResponse<Any>>

    /**
     * The keyword is sent as the search_keyword query parameter.
     */
    @GET("/v1/index/search")
    fun reqSearch(@Query("search_keyword") keyword: String):Observable<BaseResponse<SearchModel>>
}
