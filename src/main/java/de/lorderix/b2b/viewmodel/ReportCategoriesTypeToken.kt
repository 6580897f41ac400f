/*
 * Gives Gson the full ReportCategories type, which this subclass keeps.
 */
package de.lorderix.b2b.viewmodel

import com.google.gson.reflect.TypeToken

import de.lorderix.b2b.model.ReportCategories

class ReportCategoriesTypeToken : TypeToken<ReportCategories>()
