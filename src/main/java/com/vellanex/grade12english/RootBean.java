package com.vellanex.grade12english;

import java.util.List;

/** One root of the channel tree. */
public class RootBean {
    private List<RootchannelBean> rootchannelBeans;

    public List<RootchannelBean> getRootchannelBeans() {
        return rootchannelBeans;
    }
}
