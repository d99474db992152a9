package com.tortanor.commissionagent.model.entity;

import java.io.Serializable;

//推荐产品
public class HomeRecommendProduct implements Serializable {
}
