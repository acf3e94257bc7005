/*
 * Describes one page of a group member listing: the group id, a sort order, a page token and a
 * page size. ImListGroupUserRsp answers with a nextPageToken and a hasMore flag of the same types.
 * Every field is public and also has a getter.
 */
package com.aliyun.im.interaction;

public final class ImListGroupUserReq {
    
    public String groupId = "";

    public ImSortType sortType = ImSortType.ASC;

    public long nextPageToken = 0L;

    /**
     * Defaults to 30 entries per page; the full constructor overwrites it with whatever int it
     * receives, including zero or a negative value.
     */
    public int pageSize = 30;

    public ImListGroupUserReq() {
    }

    public ImListGroupUserReq(
            String groupId,
            ImSortType sortType,
            long nextPageToken,
            int pageSize) {
        this.groupId = groupId;
        // A null sortType leaves the ASC default in place, so this constructor never stores null
        // in the field.
        if (sortType != null) { this.sortType = sortType; }
        this.nextPageToken = nextPageToken;
        this.pageSize = pageSize;
    }

    public String getGroupId() {
        return groupId;
    }

    public ImSortType getSortType() {
        return sortType;
    }

    public long getNextPageToken() {
        return nextPageToken;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("ImListGroupUserReq{")
                .append("groupId=")
                .append(groupId)
                .append(",")
                .append("sortType=")
                .append(sortType)
                .append(",")
                .append("nextPageToken=")
                .append(nextPageToken)
                .append(",")
                .append("pageSize=")
                .append(pageSize)
                .append("}")
                .toString();
    }
}
