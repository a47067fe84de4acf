/*
 * Serialises the local database into one JSON migration message. get() places getJsonData under a
 * data key next to the event name. getJsonData adds a reset flag, a user block and per-table row
 * counts. For each non-empty table it also adds an array from getJsonRecords, with one object per
 * row keyed by column name. Movement rows are limited to the accounts matched by getSqlAccounts,
 * and money columns are written as fixed six-decimal strings.
 */
package mic.app.gastosdiarios_clasico.server

import android.content.Context
import android.util.Log
import mic.app.gastosdiarios_clasico.files.Database
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

@Suppress("SpellCheckingInspection", "SameParameterValue")
class JsonDatabase(context: Context) {

    companion object {
        const val TAG = "SERVER_RESPONSE"

        const val EVENT = "event"
        const val RESET = "reset"
        const val USER = "user"
        const val COUNTERS = "counters"
        const val VERSION = "version"
        const val FK_SUBSCRIPTION = "fk_subscription"
        const val FK_USER = "fk_user"
        const val COUNT_ACCOUNTS = "count_accounts"
        const val COUNT_CATEGORIES = "count_categories"
        const val COUNT_BUDGETS = "count_budgets"
        const val COUNT_AUTOMATICS = "count_automatics"
        const val COUNT_MOVEMENTS = "count_movements"

        const val MIGRATION = "migration"
    }

    private val database = Database(context)

    /**
     * Uses a dot separator whatever the device locale, no grouping and exactly six decimals:
     * 1234.5 becomes "1234.500000" and -0.25 becomes "-0.250000".
     */
    private fun formatDouble(double: Double): String {
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'

        val decimalFormat = DecimalFormat("###0.000000", symbols)
        decimalFormat.maximumFractionDigits = 6
        return decimalFormat.format(double)
    }

    /**
     * Each count comes from Database.getCount for one of the five tables; the same object is
     * embedded in the migration payload.
     */
    fun getJsonCounters(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put(COUNT_ACCOUNTS, database.getCount("table_accounts", "cols"))
        jsonObject.put(COUNT_AUTOMATICS, database.getCount("table_automatics", "cols"))
        jsonObject.put(COUNT_CATEGORIES, database.getCount("table_categories", "cols"))
        jsonObject.put(COUNT_BUDGETS, database.getCount("table_budgets", "cols"))
        jsonObject.put(COUNT_MOVEMENTS, database.getCount("table_movements", "cols"))
        return jsonObject
    }

    private fun getJsonData(email: String, fkUser: Int, fkSubscription: Int): JSONObject {

        val jsonObject = JSONObject()
        jsonObject.put(RESET, true)
        jsonObject.put(USER, getJsonUser(email, fkUser, fkSubscription))
        jsonObject.put(COUNTERS, getJsonCounters())

        val tables = arrayOf(
            "table_accounts", "table_automatics", "table_categories", "table_budgets", "table_movements"
        )

        // Empty tables are left out, so their key is absent rather than an empty array; a
        // JSONException on one table drops only that table and the loop goes on.
        for (table in tables) {
            if (!database.isTableEmpty(table)) {
                try {
                    jsonObject.put(table, getJsonRecords(table))
                } catch (e: JSONException) {
                    Log.e(TAG, "getParamsDatabase() ${e.message}")
                }
            }
        }
        return jsonObject
    }

    private fun getJsonRecords(tableName: String): JSONArray {
        val records = JSONArray()

        // WHERE 1 matches every row, so only movements are filtered, by the account condition from
        // getSqlAccounts.
        val where = if (tableName == "table_movements") getSqlAccounts() else "1"
        val query = "SELECT * FROM $tableName WHERE $where"
        val cursor = database.getCursor(query)

        if (cursor.moveToFirst()) {
            do {
                val jsonObject = JSONObject()

                for (i in 0 until cursor.columnCount) {
                    val column = cursor.getColumnName(i)
                    // Money columns are read as doubles, so a NULL there becomes "0.000000"; other
                    // columns are read as strings, and a NULL stays null.
                    val value = if (isDouble(column)) formatDouble(cursor.getDouble(i)) else
                        cursor.getString(i)
                    insert(column, value, jsonObject)
                }

                records.put(jsonObject)
            } while (cursor.moveToNext())
        }

        cursor.close()
        return records
    }

    private fun getJsonUser(
        email: String, fkUser: Int, fkSubscription: Int
    ): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("email", email)
        jsonObject.put(VERSION, "V2")
        jsonObject.put(FK_SUBSCRIPTION, fkSubscription)
        jsonObject.put(FK_USER, fkUser)
        return jsonObject
    }

    /**
     * Values are trimmed; org.json removes the key when null is put, so NULL text columns are
     * missing from the row object.
     */
    private fun insert(key: String, value: String?, jsonObject: JSONObject) {
        try {
            jsonObject.put(key, value?.trim())
        } catch (e: JSONException) {
            Log.e(TAG, "Failed to insert: $value in key: $key\n", e)
        }
    }

    private fun isDouble(columnName: String): Boolean {
        return when (columnName) {
            "amount",
            "initial_balance",
            "positive_max",
            "negative_max" -> true

            else -> false
        }
    }

    /**
     * The event is always migration, and the payload is rebuilt from the database on every call.
     */
    fun get(email: String, fkUser: Int, fkSubscription: Int): JSONObject {
        Log.i(TAG, "get()")
        val jsonObject = JSONObject()
        jsonObject.put(EVENT, MIGRATION)
        jsonObject.put("data", getJsonData(email, fkUser, fkSubscription))
        return jsonObject
    }

    /**
     * Builds a parenthesised OR of equality tests, one per listed account: [Cash, O'Neil] gives
     * (account='Cash' OR account='O''Neil'). With no accounts it falls back to (account <> '*').
     */
    fun getSqlAccounts(): String {
        var sql = StringBuilder("account <> '*'")
        val listAccounts = database.getListAccounts()

        if (listAccounts.isNotEmpty()) {
            sql = StringBuilder()
            // Quotes in account names are doubled so they stay inside the SQL literal
            for (account in listAccounts) sql.append("account='${account?.replace("'", "''")}' OR ")
            // Drops the trailing " OR ", which is exactly four characters.
            sql = StringBuilder(sql.substring(0, sql.length - 4))
        }

        return "($sql)"
    }
}
