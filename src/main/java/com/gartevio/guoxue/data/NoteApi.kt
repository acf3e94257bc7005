/*
 * Retrofit declarations for the note endpoints: saving, two listing calls on the same path,
 * deleting and uploading an image. Every call suspends and returns its body wrapped in ApiResult.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface NoteApi {
    @FormUrlEncoded
    @POST("Note/save")
    suspend fun saveNote(
        @Field("id") id: Int? = null,
        @Field("task_id") taskId: Int? = null,
        @Field("plan_id") planId: Int? = null,
        @Field("content") content: String? = null,
        @Field("at_sec") atSec: Int? = null,
        @Field("image") image: String? = null,
    ): ApiResult<Any?>

    /**
     * Each null query value is dropped from the URL, so listNotes() with no arguments requests
     * Note/list with no parameters.
     */
    @GET("Note/list")
    suspend fun listNotes(
        @Query("plan_id") planId: Int? = null,
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null,
    ): ApiResult<NotePage>

    /** The notes filtered by type, status, classification and keyword; null values are left out. */
    @GET("Note/list")
    suspend fun list(
        @Query("type") type: Int?,
        @Query("status") status: Int?,
        @Query("classify_id") classifyId: Int?,
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
    ): ApiResult<NotePage>

    /**
     * The id is posted as a form field, and the result type carries no data.
     */
    @FormUrlEncoded
    @POST("Note/delete")
    suspend fun deleteNote(@Field("id") id: Int): ApiResult<Unit>

    /** 上传笔记图片 */
    @Multipart
    @POST("Note/uploadImage")
    suspend fun uploadNoteImage(@Part file: MultipartBody.Part): ApiResult<NoteImageUploaded>
}
