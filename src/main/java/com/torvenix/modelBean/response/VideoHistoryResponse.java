/*
 * Models a video chat history reply as plain mutable beans: a top-level list of chat entries, each
 * pairing scalar channel and status fields with a full nested profile for one side, a shared
 * UserBase, and an object for the other side that holds only a reference string. Every class here
 * only stores and returns what it was given, and none validates, copies or derives values. Every
 * type implements Serializable, so a whole reply can go through Java object serialization,
 * provided each reachable non-null object, UserBase included, is serializable too. The nested
 * classes are static, so each one can be created on its own without an enclosing instance.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.UserBase;

import java.io.Serializable;
import java.util.List;

public class VideoHistoryResponse implements Serializable{

    /**
     * Stays null until setVideoChatList is called, so readers must null-check before iterating.
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through the getter.
     */
    private List<VideoChatListBean> videoChatList;

    public List<VideoChatListBean> getVideoChatList() {
        return videoChatList;
    }

    public void setVideoChatList(List<VideoChatListBean> videoChatList) {
        this.videoChatList = videoChatList;
    }

    /**
     * One chat entry in the history. Int fields read 0 and reference fields read null when never
     * set, so a stored 0 cannot be told apart from a missing value.
     */
    public static class VideoChatListBean implements Serializable {

        private int channelId;
        /**
         * A plain int with no bounds, so a negative or zero count is kept exactly as set.
         */
        private int chatRemainTimes;
        /**
         * Holds the full profile for this side, while the woman field holds only a reference
         * string. Reading the other side through this class therefore yields no profile data, and
         * this class offers no way to resolve the reference.
         */
        private ManBean man;
        /**
         * This flag and the similar ones below are ints rather than booleans, so any integer is
         * kept as given, not just 0 and 1.
         */
        private int online;
        /**
         * Kept as raw text with no date parsing, so its format is whatever the setter received.
         */
        private String payTime;
        private int readStatus;
        private int showRedEnvelop;
        private int showVideoBtn;
        private int status;
        private int unReadCount;
        /**
         * UserBase comes from another package; serializing this entry with a non-null userBase
         * also needs UserBase to be serializable, or writing fails with NotSerializableException.
         */
        private UserBase userBase;
        private WomanBean woman;

        public int getChannelId() {
            return channelId;
        }

        public int getChatRemainTimes() {
            return chatRemainTimes;
        }

        public ManBean getMan() {
            return man;
        }

        public int getOnline() {
            return online;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public int getShowRedEnvelop() {
            return showRedEnvelop;
        }

        public int getShowVideoBtn() {
            return showVideoBtn;
        }

        public int getStatus() {
            return status;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public UserBase getUserBase() {
            return userBase;
        }

        public WomanBean getWoman() {
            return woman;
        }

        /**
         * The setters accept any value without checks, including negative counts for fields such
         * as unReadCount.
         */
        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setChatRemainTimes(int chatRemainTimes) {
            this.chatRemainTimes = chatRemainTimes;
        }

        public void setMan(ManBean man) {
            this.man = man;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public void setShowRedEnvelop(int showRedEnvelop) {
            this.showRedEnvelop = showRedEnvelop;
        }

        public void setShowVideoBtn(int showVideoBtn) {
            this.showVideoBtn = showVideoBtn;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }

        public void setUserBase(UserBase userBase) {
            this.userBase = userBase;
        }

        public void setWoman(WomanBean woman) {
            this.woman = woman;
        }

        /**
         * Profile of one chat side. It has scalar attributes plus three nested objects (area,
         * nationMode and image), and each of those stays null until set, so callers must
         * null-check before reading their fields.
         */
        public static class ManBean implements Serializable {

            private int age;
            private int btnType;
            private int constellation;
            private int diamondCount;
            private int diploma;
            /**
             * Held as a String, so any unit or number formatting travels untouched and nothing
             * here can compare or sort distances numerically.
             */
            private String distance;
            private int gender;
            private int height;
            /**
             * An int here, while WhoLoveMeResponse keeps its user id as a long, so ids beyond the
             * int range fit only there.
             */
            private int id;
            private int idCardStatus;
            private int income;
            /**
             * These is-prefixed values are ints, not booleans, so any integer set here is returned
             * unchanged.
             */
            private int isAuthentication;
            private int isBeanUser;
            private int isFollow;
            private int isLock;
            private int isMonthly;
            private int isVideo;
            private int isVipUser;
            private int isWeiXin;
            private int level;
            private int mobileStatus;
            private String monologue;
            private NationModeBean nationMode;
            private String nickName;
            private int onlineState;
            private int starStatus;
            private int vipStatus;
            private int voiceStar;
            private int voiceStatus;
            private int weight;
            private AreaBean area;

            /**
             * A single image object rather than a list, so only one picture can be carried per
             * profile.
             */
            private ImageBean image;


            public int getAge() {
                return age;
            }

            public int getBtnType() {
                return btnType;
            }

            public int getConstellation() {
                return constellation;
            }

            public int getDiamondCount() {
                return diamondCount;
            }

            public int getDiploma() {
                return diploma;
            }

            public String getDistance() {
                return distance;
            }

            public int getGender() {
                return gender;
            }

            public int getHeight() {
                return height;
            }

            public int getId() {
                return id;
            }

            public int getIdCardStatus() {
                return idCardStatus;
            }

            public int getIncome() {
                return income;
            }

            public int getIsAuthentication() {
                return isAuthentication;
            }

            public int getIsBeanUser() {
                return isBeanUser;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public int getIsLock() {
                return isLock;
            }

            public int getIsMonthly() {
                return isMonthly;
            }

            public int getIsVideo() {
                return isVideo;
            }

            public int getIsVipUser() {
                return isVipUser;
            }

            public int getIsWeiXin() {
                return isWeiXin;
            }

            public int getLevel() {
                return level;
            }

            public int getMobileStatus() {
                return mobileStatus;
            }

            public String getMonologue() {
                return monologue;
            }

            public NationModeBean getNationMode() {
                return nationMode;
            }

            public String getNickName() {
                return nickName;
            }

            public int getOnlineState() {
                return onlineState;
            }

            public int getStarStatus() {
                return starStatus;
            }

            public int getVipStatus() {
                return vipStatus;
            }

            public int getVoiceStar() {
                return voiceStar;
            }

            public int getVoiceStatus() {
                return voiceStatus;
            }

            public int getWeight() {
                return weight;
            }

            /**
             * The area accessors come after weight and the image accessors come after the setters;
             * member order has no effect on behaviour.
             */
            public AreaBean getArea() {
                return area;
            }

            public void setArea(AreaBean area) {
                this.area = area;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setBtnType(int btnType) {
                this.btnType = btnType;
            }

            public void setConstellation(int constellation) {
                this.constellation = constellation;
            }

            public void setDiamondCount(int diamondCount) {
                this.diamondCount = diamondCount;
            }

            public void setDiploma(int diploma) {
                this.diploma = diploma;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIdCardStatus(int idCardStatus) {
                this.idCardStatus = idCardStatus;
            }

            public void setIncome(int income) {
                this.income = income;
            }

            public void setIsAuthentication(int isAuthentication) {
                this.isAuthentication = isAuthentication;
            }

            public void setIsBeanUser(int isBeanUser) {
                this.isBeanUser = isBeanUser;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public void setIsLock(int isLock) {
                this.isLock = isLock;
            }

            public void setIsMonthly(int isMonthly) {
                this.isMonthly = isMonthly;
            }

            public void setIsVideo(int isVideo) {
                this.isVideo = isVideo;
            }

            public void setIsVipUser(int isVipUser) {
                this.isVipUser = isVipUser;
            }

            public void setIsWeiXin(int isWeiXin) {
                this.isWeiXin = isWeiXin;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setMobileStatus(int mobileStatus) {
                this.mobileStatus = mobileStatus;
            }

            public void setMonologue(String monologue) {
                this.monologue = monologue;
            }

            public void setNationMode(NationModeBean nationMode) {
                this.nationMode = nationMode;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setOnlineState(int onlineState) {
                this.onlineState = onlineState;
            }

            public void setStarStatus(int starStatus) {
                this.starStatus = starStatus;
            }

            public void setVipStatus(int vipStatus) {
                this.vipStatus = vipStatus;
            }

            public void setVoiceStar(int voiceStar) {
                this.voiceStar = voiceStar;
            }

            public void setVoiceStatus(int voiceStatus) {
                this.voiceStatus = voiceStatus;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            /**
             * Location details in which each id sits beside its display name for area, city,
             * country and province. Nothing checks that an id and its name agree.
             */
            public static class AreaBean implements Serializable {

                private int areaId;
                private String areaName;
                private int cityId;
                private String cityName;
                private int countryId;
                /**
                 * Stored as a plain string next to countryName and never loaded or checked here.
                 */
                private String countryLogo;
                private String countryName;
                private int provinceId;
                private String provinceName;

                public int getAreaId() {
                    return areaId;
                }

                public void setAreaId(int areaId) {
                    this.areaId = areaId;
                }

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public int getCityId() {
                    return cityId;
                }

                public void setCityId(int cityId) {
                    this.cityId = cityId;
                }

                public String getCityName() {
                    return cityName;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public int getCountryId() {
                    return countryId;
                }

                public void setCountryId(int countryId) {
                    this.countryId = countryId;
                }

                public String getCountryLogo() {
                    return countryLogo;
                }

                public void setCountryLogo(String countryLogo) {
                    this.countryLogo = countryLogo;
                }

                public String getCountryName() {
                    return countryName;
                }

                public void setCountryName(String countryName) {
                    this.countryName = countryName;
                }

                public int getProvinceId() {
                    return provinceId;
                }

                public void setProvinceId(int provinceId) {
                    this.provinceId = provinceId;
                }

                public String getProvinceName() {
                    return provinceName;
                }

                public void setProvinceName(String provinceName) {
                    this.provinceName = provinceName;
                }
            }

            /**
             * A selectable option with id, name and image link. isSelect is an int, so any value
             * is kept, not just 0 or 1.
             */
            public static class NationModeBean implements Serializable {

                private int id;
                private String imageUrl;
                private int isSelect;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public int getIsSelect() {
                    return isSelect;
                }

                public void setIsSelect(int isSelect) {
                    this.isSelect = isSelect;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * One picture record that keeps imageUrl and thumbnailUrl as two separate strings.
             * Nothing checks that they refer to the same picture, and isMain and state are
             * returned exactly as set.
             */
            public static class ImageBean implements Serializable {

                private int id;
                private String imageUrl;
                private int isMain;
                private int state;
                private String thumbnailUrl;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public int getIsMain() {
                    return isMain;
                }

                public void setIsMain(int isMain) {
                    this.isMain = isMain;
                }

                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public String getThumbnailUrl() {
                    return thumbnailUrl;
                }

                public void setThumbnailUrl(String thumbnailUrl) {
                    this.thumbnailUrl = thumbnailUrl;
                }
            }
        }

        /**
         * The other side of a chat entry, carrying only a reference string and none of ManBean's
         * profile fields.
         */
        public static class WomanBean implements Serializable {
            /**
             * JSON reference path pointing to another object in the response.
             */

            private String $ref;

            /**
             * Java allows $ in identifiers, so get$ref and set$ref yield the bean property name
             * $ref, which matches the field.
             */
            public String get$ref() {
                return $ref;
            }

            public void set$ref(String $ref) {
                this.$ref = $ref;
            }
        }
    }
}
