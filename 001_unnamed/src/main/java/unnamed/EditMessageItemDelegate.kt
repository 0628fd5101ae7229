package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R

/** A row of the message templates' editor: a tap edits the message, its delete button removes it. */
class EditMessageItemDelegate(private val viewModel: SmsMessagesViewModel) : AdapterDelegate<RecyclerView.ViewHolder, Any> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_edit_message, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, items: List<Any>, position: Int) {
        val message = items[position] as String
        holder.itemView.findViewById<TextView>(R.id.message_text).text = message
        holder.itemView.setOnClickListener { viewModel.onEditMessage(message) }
        holder.itemView.findViewById<View>(R.id.delete_button).setOnClickListener { viewModel.onDeleteMessage(message) }
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is String

    override fun onRecycled(holder: RecyclerView.ViewHolder) = Unit
}
