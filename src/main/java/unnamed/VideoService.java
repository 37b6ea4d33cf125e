package unnamed;

import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.dc.ShortVideoComment;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Endpoints of the short-video host (the "videoHost" setting).
 */
public interface VideoService {

    /**
     * 短视频评论列表
     */
    @FormUrlEncoded
    @POST("/api/short_video/comment")
    Observable<BaseEntity<ShortVideoComment>> getComments(@Field("video_id") String sourceId, @Field("page") int page);

    /**
     * 短视频发表评论
     */
    @FormUrlEncoded
    @POST("/api/short_video/comment_add")
    Observable<BaseEntity<Object>> addComment(@Field("video_id") String sourceId, @Field("content") String content);
}
