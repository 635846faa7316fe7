(ns ets.jobs.main)

(defn -main
  "Prints each argument on a line of its own, in order."
  [& args]
  (doseq [arg args]
    (println arg)))
