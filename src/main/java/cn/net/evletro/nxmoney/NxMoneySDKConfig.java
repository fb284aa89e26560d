package cn.net.evletro.nxmoney;

/**
 * SDK 配置类
 */
public class NxMoneySDKConfig {
    public boolean isTtInit;
    public String appId;
    public String cuid;
    public String wechatAppId;
    public String ttAppId;
    public String ttAppName;

    public NxMoneySDKConfig(){}

    public String getAppId(){
        return appId;
    }

    public String getCuid() {
        return cuid;
    }

    public String getTtAppId(){
        return ttAppId;
    }

    public String getTtAppName(){
        return ttAppName;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public boolean isTtInit() {
        return isTtInit;
    }

    public void setTtAppId(String ttAppId) {
        this.ttAppId = ttAppId;
    }

    public void setTtAppName(String ttAppName) {
        this.ttAppName = ttAppName;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public static class Builder{
        public String appId;
        public String cuid;
        public boolean isTtInit;

        public Builder(){
            isTtInit = false;
        }

        public Builder setAppId(String appId){
            this.appId = appId;
            return this;
        }

        public Builder setCuid(String cuid){
            this.cuid = cuid;
            return this;
        }

        public Builder isTtInited(boolean isTtInit) {
            this.isTtInit = isTtInit;
            return this;
        }

        public NxMoneySDKConfig build(){
            NxMoneySDKConfig config = new NxMoneySDKConfig();
            config.isTtInit = this.isTtInit;
            config.appId = this.appId;
            config.cuid = this.cuid;

            return config;
        }
        
    }


}
