package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;

public class TripReleaseModel extends BaseModel {
}
