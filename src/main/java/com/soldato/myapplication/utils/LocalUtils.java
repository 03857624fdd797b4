/*
 * Builds a ListBean feed entry from what the user just published, filling the author fields from
 * SharedPrefUtil and zeroing the counters. Page 0 gives a type-3 entry whose attachment depends on
 * the file type. Any other page gives a type-2 entry with the images, the user marked as joined
 * and as the only team member.
 */
package com.soldato.myapplication.utils;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.soldato.myapplication.beans.network_callback_beans.PublishUrlBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;

import java.util.ArrayList;
import java.util.List;

public class LocalUtils {

    public static ListBean addLocationData(final Context context , int currentPager, String content, int type, List<LocalMedia> ossUrl, String postOssPic, String musicName, String nickName, String url, PublishUrlBean publishUrlBean) {
        ListBean news = new ListBean();
        // Empty comment and point lists are set up front, so readers of the bean get empty lists
        // rather than null.
        news.setCommentList(new ArrayList<ListBean.CommentListBean>());
        news.setTop(false);
        news.setPointList(new ArrayList<ListBean.PointListBean>());

        ListBean.DataDtoBean dataDtoBean = new ListBean.DataDtoBean();
        dataDtoBean.setAvatar(SharedPrefUtil.getString(context,"key_avatar",""));
        dataDtoBean.setCommentNum(0);
        dataDtoBean.setCreateTime(DateUtils.getCurrentDateStr());
        dataDtoBean.setId(-1);
        dataDtoBean.setIsPoint(0);
        dataDtoBean.setNickname(SharedPrefUtil.getString(context,"key_nickname",""));
        dataDtoBean.setPointNum(0);
        dataDtoBean.setRoomId(0);
        dataDtoBean.setSchoolName(SharedPrefUtil.getString(context,"key_school",""));
        dataDtoBean.setTitle(content);
        dataDtoBean.setUserId(SharedPrefUtil.getInt(context,"user_id",0));
        dataDtoBean.setViewsId(0);
        dataDtoBean.setLeaguerType(SharedPrefUtil.getInt(context,"key_leaguer_type",0));
        dataDtoBean.setSex(SharedPrefUtil.getInt(context,"",0));
        dataDtoBean.setAuthentication(SharedPrefUtil.getBoolean(context,"key_authentication",false));
        dataDtoBean.setLocal(true);
        dataDtoBean.setFiletype(type);

        if(currentPager == 0) {
            news.setType(3);
            switch (type){
                case 2: // 图片

                    StringBuffer imgStr = new StringBuffer();
                    // ossUrl must not be null, since the for-each would throw. Only compressed
                    // items count: compressed a.jpg, uncompressed b.jpg and compressed c.jpg build
                    // "a.jpg,c.jpg,", and the trailing comma is cut below to give "a.jpg,c.jpg".
                    for (LocalMedia media : ossUrl) {
                        if (media.isCompressed()) {
                            imgStr.append(media.getPath());
                            imgStr.append(",");
                        }
                    }
                    // With no compressed item the buffer is empty, nothing is cut and the files
                    // fields stay unset.
                    if (!TextUtils.isEmpty(imgStr)) {
                        imgStr.deleteCharAt(imgStr.length() - 1);
                        dataDtoBean.setFiles(imgStr.toString());
                        dataDtoBean.setSourceImgs(imgStr.toString());
                    }
                    break;

                case 3: // 视频
                    ListBean.VideoBean videoBean = new ListBean.VideoBean();
                    // Needs at least one item: an empty list makes get(0) throw, and nothing here
                    // catches it. The local path fills both the source and the converted url.
                    videoBean.setSourceUrl(ossUrl.get(0).getPath());
                    videoBean.setConvertUrl(ossUrl.get(0).getPath());
                    videoBean.setVideoImg("http://media-bucket.example/videos-img/video-convert.png");
                    news.setVideo(videoBean);
                    break;

                case 4: // 音乐

                    ListBean.MusicBean musicBean = new ListBean.MusicBean();
                    musicBean.setArtistName(nickName);
                    musicBean.setOssPic(postOssPic);
                    musicBean.setSongName(musicName);
                    musicBean.setOssUrl(url);

                    news.setMusic(musicBean);
                    break;

                case 5: // 链接
                    ListBean.LinkBean linkBean = new ListBean.LinkBean();
                    // A null bean is replaced by a fresh PublishUrlBean so the getters below do
                    // not throw. The link fields then hold whatever that new bean returns.
                    if(publishUrlBean == null){
                        publishUrlBean = new PublishUrlBean();
                    }
                    linkBean.setLinkAddress(publishUrlBean.getUrl());
                    linkBean.setLinkPic(publishUrlBean.getImg());
                    linkBean.setLinkName(publishUrlBean.getName());

                    news.setLink(linkBean);
                    break;

                // Any other type, for example 1, leaves the entry without an attachment.
                default:
                    break;
            }
        }else{
            // Here the file type is ignored and images are collected exactly as in case 2, so
            // ossUrl must again be non-null.
            news.setType(2);
            dataDtoBean.setCurrentSignup(1);
            StringBuffer imgStr = new StringBuffer();
            for (LocalMedia media : ossUrl) {
                if (media.isCompressed()) {
                    imgStr.append(media.getPath());
                    imgStr.append(",");
                }
            }
            if (!TextUtils.isEmpty(imgStr)) {
                imgStr.deleteCharAt(imgStr.length() - 1);
                dataDtoBean.setFiles(imgStr.toString());
                dataDtoBean.setSourceImgs(imgStr.toString());
            }
            dataDtoBean.setIsJoin(1);
            List<ListBean.DataDtoBean.TeamMemberBean> teamMembers = new ArrayList<>();
            // The member list holds only the current user, built from the stored avatar alone.
            teamMembers.add(new ListBean.DataDtoBean.TeamMemberBean(SharedPrefUtil.getString(context,"key_avatar","")));

            dataDtoBean.setMemberList(teamMembers);
            dataDtoBean.setMsgswitch(1);
        }


        news.setDataDto(dataDtoBean);
        return news;
    }

}
