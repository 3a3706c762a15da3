/*
 * Declares a Gson type token for parsing JSON into ModelInstagramResponse.
 */
package com.wellarix.videodownloader.fragments

import com.wellarix.videodownloader.models.storymodels.ModelInstagramResponse
import com.google.gson.reflect.TypeToken

internal class OldRunListType : TypeToken<ModelInstagramResponse?>()
