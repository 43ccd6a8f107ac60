package com.uc.android.persistence

import unnamed.DaoProvider
import unnamed.v96

abstract class EonDatabase : v96(), DaoProvider
