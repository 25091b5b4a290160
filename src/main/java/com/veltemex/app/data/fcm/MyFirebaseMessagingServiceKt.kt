package com.veltemex.app.data.fcm
